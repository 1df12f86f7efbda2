// Stand-in for the MoPub SDK's view binder (com.mopub.nativeads.ViewBinder). Only the layout is
// kept: the stand-in fills no content into the bound views.
package com.mopub.nativeads;

public class ViewBinder {
    final int layoutId;

    private ViewBinder(int layoutId) {
        this.layoutId = layoutId;
    }

    public static class Builder {
        private final int layoutId;

        public Builder(int layoutId) {
            this.layoutId = layoutId;
        }

        public Builder textId(int textId) {
            return this;
        }

        public Builder mainImageId(int mainImageId) {
            return this;
        }

        public ViewBinder build() {
            return new ViewBinder(layoutId);
        }
    }
}
