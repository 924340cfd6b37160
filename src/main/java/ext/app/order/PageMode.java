package ext.app.order;

/**
 * The home tab's two faces: the goods search, or one goods' colour/size editor.
 */
public enum PageMode {
    SEARCH, EDIT
}
