// Stand-in for the Baidu Map SDK (host SDK, not served): lays a child of MapView out at a map point,
// bottom centre on the point, moved by the offsets.
package com.baidu.mapapi.map;

import android.view.ViewGroup;

import com.baidu.mapapi.model.LatLng;

public final class MapViewLayoutParams extends ViewGroup.LayoutParams {
    public static final int WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT;

    public enum ELayoutMode {
        /**
         * Only mapMode here, where the Baidu SDK also has absoluteMode for screen points; MapView
         * here never reads the mode.
         */
        mapMode
    }

    LatLng position;
    int yOffset;
    ELayoutMode layoutMode;

    MapViewLayoutParams(int width, int height) {
        super(width, height);
    }

    public static final class Builder {
        private int width = WRAP_CONTENT;
        private int height = WRAP_CONTENT;
        private LatLng position;
        private int yOffset;
        private ELayoutMode layoutMode = ELayoutMode.mapMode;

        public Builder layoutMode(ELayoutMode layoutMode) {
            this.layoutMode = layoutMode;
            return this;
        }

        public Builder position(LatLng position) {
            this.position = position;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder yOffset(int yOffset) {
            this.yOffset = yOffset;
            return this;
        }

        public MapViewLayoutParams build() {
            MapViewLayoutParams params = new MapViewLayoutParams(width, height);
            params.position = position;
            params.yOffset = yOffset;
            params.layoutMode = layoutMode;
            return params;
        }
    }
}
