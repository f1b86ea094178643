/*
 * Stand-in under the name SettingsFragment imports: android.support.v4.preference.PreferenceFragment
 * is not served under that name, so this hands on to the served
 * com.github.machinarius:preferencefragment, which does that work.
 */
package android.support.v4.preference;

public abstract class PreferenceFragment extends com.github.machinarius.preferencefragment.PreferenceFragment {
}
