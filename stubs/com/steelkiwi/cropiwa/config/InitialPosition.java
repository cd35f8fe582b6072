// Stand-in for the CropIwa library's InitialPosition (not served by the registry): how a picture
// is first placed in the crop view.
package com.steelkiwi.cropiwa.config;

public enum InitialPosition {
    CENTER_INSIDE,
    CENTER_CROP
}
