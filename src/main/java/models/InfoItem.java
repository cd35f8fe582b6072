package models;

/** A body tool: its icon and its title. */
public class InfoItem {
    private final int mImageRes;
    private final int mTextRes;

    public InfoItem(int imageRes, int textRes) {
        mImageRes = imageRes;
        mTextRes = textRes;
    }

    public int getmImageRes() {
        return mImageRes;
    }

    public int getmTextRes() {
        return mTextRes;
    }
}
