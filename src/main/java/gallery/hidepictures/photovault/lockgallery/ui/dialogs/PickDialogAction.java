package gallery.hidepictures.photovault.lockgallery.ui.dialogs;


public final class PickDialogAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object owner;

    /**
     * kind selects the behaviour, and owner must be of the type that kind expects or the cast in
     * invoke fails.
     */
    public PickDialogAction(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // The folder is created in the activity's lifecycle scope (ViewBindingFactory kind 0),
            // so the work stops when that activity is destroyed.
            case 0: {
                PickDirectoryDialog dialog = (PickDirectoryDialog) this.owner;
                new ViewBindingFactory(dialog, 0).invoke();
                return kotlin.Unit.INSTANCE;
            }
            default:
                // Any kind other than 0 is treated as a DeleteFolderDialog asking which suffix to
                // use.
                return ((DeleteFolderDialog) this.owner).useFirstSuffix ? "_1" : "_2";
        }
    }
}
