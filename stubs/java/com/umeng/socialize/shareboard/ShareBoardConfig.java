// Stand-in for Umeng share's com.umeng.socialize.shareboard.ShareBoardConfig. The plain board is a
// list dialog; the item background shape is recorded only.
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {
    public static final int BG_SHAPE_NONE = 0;

    private int mMenuItemBackgroundShape;

    public ShareBoardConfig setMenuItemBackgroundShape(int shape) {
        mMenuItemBackgroundShape = shape;
        return this;
    }
}
