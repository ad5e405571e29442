package androidx.databinding;

/**
 * The binding-adapter component interface that the Android build generates for each app; the app
 * declares no instance binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
