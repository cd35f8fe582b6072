/*
 * Builds five preset lists of FilterInfo entries, each made of two integers, a thumbnail path and
 * a command string. Each method returns a new list whose first entry is a "none" item with an
 * asset-URI thumbnail and an empty command, followed by numbered entries written out or made in
 * loops. The commands keep a literal {0} placeholder that these methods leave unfilled. Every call
 * builds a fresh list, so callers can change the result without affecting later calls.
 */
package app.filter;

import androidx.emoji2.text.StringConcat;

import app.model.FilterInfo;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class FilterPresets {

    @NotNull
    public static final ArrayList<FilterInfo> getPresets() {
        ArrayList<FilterInfo> arrayList = new ArrayList<>();
        arrayList.add(new FilterInfo(0, 100, "file:///android_asset/none.webp", ""));
        // Lookup-table file names are not uniform: lomo and euro use .webp, retro and cube use
        // .jpg, and the euro numbers are zero-padded, so these entries cannot come from one shared
        // loop.
        arrayList.add(new FilterInfo(0, 100, "filters/lomo_01.jpg", "@adjust lut filters/lomo1.webp {0}"));
        arrayList.add(new FilterInfo(0, 100, "filters/lomo_02.jpg", "@adjust lut filters/lomo2.webp {0}"));
        arrayList.add(new FilterInfo(0, 100, "filters/lomo_03.jpg", "@adjust lut filters/lomo3.webp {0}"));
        arrayList.add(new FilterInfo(0, 100, "filters/lomo_04.jpg", "@adjust lut filters/lomo4.webp {0}"));
        arrayList.add(new FilterInfo(0, 100, "filters/lomo_05.jpg", "@adjust lut filters/lomo5.webp {0}"));
        arrayList.add(new FilterInfo(0, 100, "filters/retro_01.jpg", "@adjust lut filters/retro1.jpg {0}"));
        arrayList.add(new FilterInfo(0, 100, "filters/retro_02.jpg", "@adjust lut filters/retro2.jpg {0}"));
        arrayList.add(new FilterInfo(0, 100, "filters/retro_03.jpg", "@adjust lut filters/retro3.jpg {0}"));
        arrayList.add(new FilterInfo(0, 100, "filters/retro_04.jpg", "@adjust lut filters/retro4.jpg {0}"));
        arrayList.add(new FilterInfo(0, 100, "filters/retro_05.jpg", "@adjust lut filters/retro5.jpg {0}"));
        arrayList.add(new FilterInfo(0, 100, "filters/retro_06.jpg", "@adjust lut filters/retro6.jpg {0}"));
        arrayList.add(new FilterInfo(0, 100, "filters/retro_07.jpg", "@adjust lut filters/retro7.jpg {0}"));
        arrayList.add(new FilterInfo(0, 100, "filters/retro_08.jpg", "@adjust lut filters/retro8.jpg {0}"));
        arrayList.add(new FilterInfo(0, 100, "filters/retro_09.jpg", "@adjust lut filters/retro9.jpg {0}"));
        arrayList.add(new FilterInfo(0, 100, "filters/retro_10.jpg", "@adjust lut filters/retro10.jpg {0}"));
        arrayList.add(new FilterInfo(0, 100, "filters/cube_01.jpg", "@adjust lut filters/cube1.jpg {0}"));
        arrayList.add(new FilterInfo(0, 100, "filters/cube_02.jpg", "@adjust lut filters/cube2.jpg {0}"));
        arrayList.add(new FilterInfo(0, 100, "filters/cube_03.jpg", "@adjust lut filters/cube3.jpg {0}"));
        arrayList.add(new FilterInfo(0, 100, "filters/cube_04.jpg", "@adjust lut filters/cube4.jpg {0}"));
        arrayList.add(new FilterInfo(0, 100, "filters/cube_05.jpg", "@adjust lut filters/cube5.jpg {0}"));
        arrayList.add(new FilterInfo(0, 100, "filters/cube_06.jpg", "@adjust lut filters/cube6.jpg {0}"));
        arrayList.add(new FilterInfo(0, 100, "filters/cube_07.jpg", "@adjust lut filters/cube7.jpg {0}"));
        arrayList.add(new FilterInfo(0, 100, "filters/cube_08.jpg", "@adjust lut filters/cube8.jpg {0}"));
        arrayList.add(new FilterInfo(0, 100, "filters/cube_09.jpg", "@adjust lut filters/cube9.jpg {0}"));
        arrayList.add(new FilterInfo(0, 100, "filters/cube_10.jpg", "@adjust lut filters/cube10.jpg {0}"));
        arrayList.add(new FilterInfo(0, 100, "filters/euro_01.jpg", "@adjust lut filters/euro01.webp {0}"));
        arrayList.add(new FilterInfo(0, 100, "filters/euro_02.jpg", "@adjust lut filters/euro02.webp {0}"));
        arrayList.add(new FilterInfo(0, 100, "filters/euro_03.jpg", "@adjust lut filters/euro03.webp {0}"));
        arrayList.add(new FilterInfo(0, 100, "filters/euro_04.jpg", "@adjust lut filters/euro04.webp {0}"));
        arrayList.add(new FilterInfo(0, 100, "filters/euro_05.jpg", "@adjust lut filters/euro05.webp {0}"));
        arrayList.add(new FilterInfo(0, 100, "filters/euro_06.jpg", "@adjust lut filters/euro06.webp {0}"));
        // i runs from 1 to 10; for i = 3 the thumbnail is filters/vignette_3.jpg and the command
        // applies filters/a3.png followed by the same vignette step with 0.1 and 0.9.
        for (int i = 1; i < 11; i++) {
            arrayList.add(new FilterInfo(0, 100, StringConcat.concat("filters/vignette_", i, ".jpg"), StringConcat.concat("@adjust lut filters/a", i, ".png @vignette 0.1 0.9 {0}")));
        }
        // i2 runs from 68 to 75, so the thumbnails are BW1 to BW8 while the tables are a68 to a75;
        // for i2 = 70 the thumbnail is filters/BW3.jpg and the table is filters/a70.png.
        for (int i2 = 68; i2 < 76; i2++) {
            arrayList.add(new FilterInfo(0, 100, "filters/BW" + (i2 - 67) + ".jpg", StringConcat.concat("@adjust lut filters/a", i2, ".png {0}")));
        }
        return arrayList;
    }

    @NotNull
    public static final ArrayList<FilterInfo> getMaskPresets() {
        ArrayList<FilterInfo> arrayList = new ArrayList<>();
        arrayList.add(new FilterInfo(4, 100, "file:///android_asset/none.webp", ""));
        for (int i = 1; i < 13; i++) {
            arrayList.add(new FilterInfo(4, 25, StringConcat.concat("effect/mask/mask_", i, ".webp"), StringConcat.concat("#unpack @krblend hl effect/mask/mask_", i, ".webp {0}")));
        }
        return arrayList;
    }

    @NotNull
    public static final ArrayList<FilterInfo> getDustPresets() {
        ArrayList<FilterInfo> arrayList = new ArrayList<>();
        arrayList.add(new FilterInfo(2, 100, "file:///android_asset/none.webp", ""));
        for (int i = 1; i < 13; i++) {
            arrayList.add(new FilterInfo(2, 100, StringConcat.concat("effect/dust/dust_", i, ".webp"), StringConcat.concat("#unpack @krblend sr effect/dust/dust_", i, ".webp {0}")));
        }
        return arrayList;
    }

    @NotNull
    public static final ArrayList<FilterInfo> getGradientPresets() {
        ArrayList<FilterInfo> arrayList = new ArrayList<>();
        arrayList.add(new FilterInfo(3, 40, "file:///android_asset/none.webp", ""));
        for (int i = 1; i < 13; i++) {
            arrayList.add(new FilterInfo(3, 40, StringConcat.concat("effect/gradient/gradient_", i, ".webp"), StringConcat.concat("#unpack @krblend sr effect/gradient/gradient_", i, ".webp {0}")));
        }
        return arrayList;
    }

    @NotNull
    public static final ArrayList<FilterInfo> getLightPresets() {
        ArrayList<FilterInfo> arrayList = new ArrayList<>();
        arrayList.add(new FilterInfo(1, 100, "file:///android_asset/none.webp", ""));
        for (int i = 1; i < 13; i++) {
            arrayList.add(new FilterInfo(1, 80, StringConcat.concat("effect/light/light_", i, ".webp"), StringConcat.concat("#unpack @krblend sr effect/light/light_", i, ".webp {0}")));
        }
        return arrayList;
    }
}
