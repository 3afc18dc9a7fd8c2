package android.databinding;

/**
 * The app's binding component: empty, since the only custom adapter
 * (ImageBindingAdapter.setAvatarImage) is static.
 */
public interface DataBindingComponent {
}
