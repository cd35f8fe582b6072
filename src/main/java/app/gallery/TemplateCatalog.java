/*
 * Builds the fixed list of collage templates bundled as assets. createItem gives a template its id
 * plus preview and foreground URLs, and buildAssetUrl names each layer image by template id and
 * layer index. loadTemplates runs one long chain: for each template it fills CollageImageInfo
 * layers with a path and an x/y position. It then hands the current item, its layer list, the last
 * layer and the next template id to ViewHelper.addTemplateItem, whose return value becomes the
 * item being filled next. The last template is finished by hand with layers.add and items.add.
 */
package app.gallery;

import app.callbacks.ViewHelper;

import com.belralin.photocolloage.templates.TemplateItem;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class TemplateCatalog {

	/**
	 * Sets the id and two asset URLs only; the layer list is left as the TemplateItem constructor
	 * makes it and is filled afterwards by loadTemplates.
	 */
	public static TemplateItem createItem(String id) {
		TemplateItem item = new TemplateItem();
		item.previewUrl = androidx.core.content.StringConcat.concat("assets://template/", id, "_preview.webp");
		item.foregroundUrl = androidx.core.content.StringConcat.concat("assets://template/", id, "_fg.webp");
		item.id = id;
		return item;
	}

	/**
	 * Builds a new list and new TemplateItems on every call, so a caller may sort or change the
	 * result, for example with ModeComparator mode 0, without affecting later calls.
	 */
	@NotNull
	public static ArrayList loadTemplates() {
		ArrayList items = new ArrayList();

		// These three locals are reused for every template; item is replaced by each
		// addTemplateItem result, so all layers of a template must be set before the call that
		// moves on to the next id.
		ArrayList layers;
		CollageImageInfo layer;
		TemplateItem item;

		// The 0_x templates have one layer each: every block makes one CollageImageInfo pointing
		// to image index 0 and passes it straight to addTemplateItem with the next id.
		item = createItem("0_0");
		layer = new CollageImageInfo();
		layer.path = buildAssetUrl(0, "0_0");
		layer.x = 318.0f;
		layer.y = 277.0f;
		// The id passed here names the template that comes next, not the one just filled; the
		// layer built above belongs to 0_0, the current item.
		item = ViewHelper.addTemplateItem(item.layers, layer, items, item, "0_1");
		layer = new CollageImageInfo();
		layer.path = buildAssetUrl(0, "0_1");
		layer.x = 262.0f;
		layer.y = 254.0f;
		item = ViewHelper.addTemplateItem(item.layers, layer, items, item, "0_2");
		layer = new CollageImageInfo();
		layer.path = buildAssetUrl(0, "0_2");
		layer.x = 152.0f;
		layer.y = 176.0f;
		item = ViewHelper.addTemplateItem(item.layers, layer, items, item, "0_3");
		layer = new CollageImageInfo();
		layer.path = buildAssetUrl(0, "0_3");
		layer.x = 191.0f;
		layer.y = 320.0f;
		item = ViewHelper.addTemplateItem(item.layers, layer, items, item, "0_4");
		layer = new CollageImageInfo();
		layer.path = buildAssetUrl(0, "0_4");
		layer.x = 280.0f;
		layer.y = 507.0f;
		item = ViewHelper.addTemplateItem(item.layers, layer, items, item, "0_5");
		layer = new CollageImageInfo();
		layer.path = buildAssetUrl(0, "0_5");
		layer.x = 198.0f;
		layer.y = 500.0f;
		item = ViewHelper.addTemplateItem(item.layers, layer, items, item, "0_6");
		layer = new CollageImageInfo();
		layer.path = buildAssetUrl(0, "0_6");
		layer.x = 97.0f;
		layer.y = 318.0f;
		item = ViewHelper.addTemplateItem(item.layers, layer, items, item, "0_7");
		layer = new CollageImageInfo();
		layer.path = buildAssetUrl(0, "0_7");
		layer.x = 84.0f;
		layer.y = 74.0f;
		item = ViewHelper.addTemplateItem(item.layers, layer, items, item, "0_8");
		layer = new CollageImageInfo();
		layer.path = buildAssetUrl(0, "0_8");
		layer.x = 230.0f;
		layer.y = 426.0f;
		// After this call the current item is 1_0, where the two-layer templates begin.
		item = ViewHelper.addTemplateItem(item.layers, layer, items, item, "1_0");
		layer = new CollageImageInfo();
		layer.path = buildAssetUrl(0, "1_0");
		layer.x = 615.0f;
		layer.y = 250.0f;
		// The new item's list is captured before the first layer is handed off, because the second
		// layer and the closing addTemplateItem call both need that same list.
		layers = item.layers;
		// TemplateLayers.add takes the layer just configured and returns the layer object whose
		// path and position are set next; the last one set is then handed to addTemplateItem.
		layer = com.google.android.gms.internal.ads.TemplateLayers.add(layers, layer);
		layer.path = buildAssetUrl(1, "1_0");
		layer.x = 105.0f;
		layer.y = 250.0f;
		item = ViewHelper.addTemplateItem(layers, layer, items, item, "1_1");
		layer = new CollageImageInfo();
		layer.path = buildAssetUrl(0, "1_1");
		// A layer may sit at 0,0; coordinates are stored as given, with no bounds check in this
		// code.
		layer.x = 0.0f;
		layer.y = 0.0f;
		layers = item.layers;
		layer = com.google.android.gms.internal.ads.TemplateLayers.add(layers, layer);
		layer.path = buildAssetUrl(1, "1_1");
		layer.x = 560.0f;
		layer.y = 377.0f;
		item = ViewHelper.addTemplateItem(layers, layer, items, item, "1_2");
		layer = new CollageImageInfo();
		layer.path = buildAssetUrl(0, "1_2");
		layer.x = 646.0f;
		layer.y = 414.0f;
		layers = item.layers;
		layer = com.google.android.gms.internal.ads.TemplateLayers.add(layers, layer);
		layer.path = buildAssetUrl(1, "1_2");
		layer.x = 0.0f;
		layer.y = 128.0f;
		item = ViewHelper.addTemplateItem(layers, layer, items, item, "1_3");
		layer = new CollageImageInfo();
		layer.path = buildAssetUrl(0, "1_3");
		layer.x = 22.0f;
		layer.y = 202.0f;
		layers = item.layers;
		layer = com.google.android.gms.internal.ads.TemplateLayers.add(layers, layer);
		layer.path = buildAssetUrl(1, "1_3");
		layer.x = 346.0f;
		layer.y = 212.0f;
		item = ViewHelper.addTemplateItem(layers, layer, items, item, "1_4");
		layer = new CollageImageInfo();
		layer.path = buildAssetUrl(0, "1_4");
		layer.x = 421.0f;
		layer.y = 457.0f;
		layers = item.layers;
		layer = com.google.android.gms.internal.ads.TemplateLayers.add(layers, layer);
		layer.path = buildAssetUrl(1, "1_4");
		layer.x = 0.0f;
		layer.y = 630.0f;
		item = ViewHelper.addTemplateItem(layers, layer, items, item, "1_5");
		layer = new CollageImageInfo();
		layer.path = buildAssetUrl(0, "1_5");
		layer.x = 497.0f;
		layer.y = 743.0f;
		layers = item.layers;
		layer = com.google.android.gms.internal.ads.TemplateLayers.add(layers, layer);
		layer.path = buildAssetUrl(1, "1_5");
		// Positions are floats, so fractional values such as 94.8 are allowed.
		layer.x = 94.8f;
		layer.y = 365.0f;
		item = ViewHelper.addTemplateItem(layers, layer, items, item, "1_6");
		layer = new CollageImageInfo();
		layer.path = buildAssetUrl(0, "1_6");
		layer.x = 158.0f;
		layer.y = 384.0f;
		layers = item.layers;
		layer = com.google.android.gms.internal.ads.TemplateLayers.add(layers, layer);
		layer.path = buildAssetUrl(1, "1_6");
		layer.x = 567.0f;
		layer.y = 824.0f;
		// Ids jump from 1_6 to 1_20; ids are plain strings, so this code enforces no gaps or
		// order, and each id only has to fit the file names createItem and buildAssetUrl derive
		// from it.
		item = ViewHelper.addTemplateItem(layers, layer, items, item, "1_20");
		layer = new CollageImageInfo();
		layer.path = buildAssetUrl(0, "1_20");
		layer.x = 50.0f;
		layer.y = 305.0f;
		layers = item.layers;
		layer = com.google.android.gms.internal.ads.TemplateLayers.add(layers, layer);
		layer.path = buildAssetUrl(1, "1_20");
		layer.x = 265.0f;
		layer.y = 213.0f;
		item = ViewHelper.addTemplateItem(layers, layer, items, item, "1_21");
		layer = new CollageImageInfo();
		layer.path = buildAssetUrl(0, "1_21");
		layer.x = 39.0f;
		layer.y = 154.0f;
		layers = item.layers;
		layer = com.google.android.gms.internal.ads.TemplateLayers.add(layers, layer);
		layer.path = buildAssetUrl(1, "1_21");
		layer.x = 242.0f;
		layer.y = 372.0f;
		// The three-layer templates 2_0 to 2_6 follow.
		item = ViewHelper.addTemplateItem(layers, layer, items, item, "2_0");
		layer = new CollageImageInfo();
		layer.path = buildAssetUrl(0, "2_0");
		layer.x = 225.0f;
		layer.y = 73.5f;
		layers = item.layers;
		// For templates with three or more layers, the same list goes to each TemplateLayers.add call. The
		// buildAssetUrl index rises by one per layer, here naming 2_0_0, 2_0_1 and 2_0_2.
		layer = com.google.android.gms.internal.ads.TemplateLayers.add(layers, layer);
		layer.path = buildAssetUrl(1, "2_0");
		layer.x = 81.8f;
		layer.y = 588.8f;
		layer = com.google.android.gms.internal.ads.TemplateLayers.add(layers, layer);
		layer.path = buildAssetUrl(2, "2_0");
		layer.x = 777.0f;
		layer.y = 654.5f;
		item = ViewHelper.addTemplateItem(layers, layer, items, item, "2_1");
		layer = new CollageImageInfo();
		layer.path = buildAssetUrl(0, "2_1");
		layer.x = 10.0f;
		layer.y = 127.0f;
		layers = item.layers;
		layer = com.google.android.gms.internal.ads.TemplateLayers.add(layers, layer);
		layer.path = buildAssetUrl(1, "2_1");
		layer.x = 282.0f;
		layer.y = 0.0f;
		layer = com.google.android.gms.internal.ads.TemplateLayers.add(layers, layer);
		layer.path = buildAssetUrl(2, "2_1");
		layer.x = 286.0f;
		layer.y = 329.0f;
		item = ViewHelper.addTemplateItem(layers, layer, items, item, "2_2");
		layer = new CollageImageInfo();
		layer.path = buildAssetUrl(0, "2_2");
		layer.x = 145.0f;
		layer.y = 133.9f;
		layers = item.layers;
		layer = com.google.android.gms.internal.ads.TemplateLayers.add(layers, layer);
		layer.path = buildAssetUrl(1, "2_2");
		layer.x = 419.5f;
		layer.y = 399.0f;
		layer = com.google.android.gms.internal.ads.TemplateLayers.add(layers, layer);
		layer.path = buildAssetUrl(2, "2_2");
		layer.x = 90.0f;
		layer.y = 600.0f;
		item = ViewHelper.addTemplateItem(layers, layer, items, item, "2_3");
		layer = new CollageImageInfo();
		layer.path = buildAssetUrl(0, "2_3");
		layer.x = 455.0f;
		layer.y = 296.0f;
		layers = item.layers;
		layer = com.google.android.gms.internal.ads.TemplateLayers.add(layers, layer);
		layer.path = buildAssetUrl(1, "2_3");
		layer.x = 127.0f;
		layer.y = 628.0f;
		layer = com.google.android.gms.internal.ads.TemplateLayers.add(layers, layer);
		layer.path = buildAssetUrl(2, "2_3");
		layer.x = 623.0f;
		layer.y = 766.0f;
		item = ViewHelper.addTemplateItem(layers, layer, items, item, "2_4");
		layer = new CollageImageInfo();
		layer.path = buildAssetUrl(0, "2_4");
		layer.x = 62.0f;
		layer.y = 125.0f;
		layers = item.layers;
		layer = com.google.android.gms.internal.ads.TemplateLayers.add(layers, layer);
		layer.path = buildAssetUrl(1, "2_4");
		layer.x = 221.0f;
		layer.y = 701.0f;
		layer = com.google.android.gms.internal.ads.TemplateLayers.add(layers, layer);
		layer.path = buildAssetUrl(2, "2_4");
		layer.x = 578.0f;
		layer.y = 488.0f;
		item = ViewHelper.addTemplateItem(layers, layer, items, item, "2_5");
		layer = new CollageImageInfo();
		layer.path = buildAssetUrl(0, "2_5");
		layer.x = 0.0f;
		layer.y = 825.0f;
		layers = item.layers;
		layer = com.google.android.gms.internal.ads.TemplateLayers.add(layers, layer);
		layer.path = buildAssetUrl(1, "2_5");
		layer.x = 271.5f;
		layer.y = 820.0f;
		layer = com.google.android.gms.internal.ads.TemplateLayers.add(layers, layer);
		layer.path = buildAssetUrl(2, "2_5");
		layer.x = 691.0f;
		layer.y = 807.0f;
		item = ViewHelper.addTemplateItem(layers, layer, items, item, "2_6");
		layer = new CollageImageInfo();
		layer.path = buildAssetUrl(0, "2_6");
		layer.x = 671.0f;
		layer.y = 268.0f;
		layers = item.layers;
		layer = com.google.android.gms.internal.ads.TemplateLayers.add(layers, layer);
		layer.path = buildAssetUrl(1, "2_6");
		layer.x = 290.0f;
		layer.y = 389.0f;
		layer = com.google.android.gms.internal.ads.TemplateLayers.add(layers, layer);
		layer.path = buildAssetUrl(2, "2_6");
		layer.x = 0.0f;
		layer.y = 672.0f;
		// The 3_x templates have four layers; across this list a template's layer count is one
		// more than the number before its underscore, up to 6_0 with seven.
		item = ViewHelper.addTemplateItem(layers, layer, items, item, "3_0");
		layer = new CollageImageInfo();
		layer.path = buildAssetUrl(0, "3_0");
		layer.x = 70.9f;
		layer.y = 946.0f;
		layers = item.layers;
		layer = com.google.android.gms.internal.ads.TemplateLayers.add(layers, layer);
		layer.path = buildAssetUrl(1, "3_0");
		layer.x = 555.0f;
		layer.y = 386.0f;
		layer = com.google.android.gms.internal.ads.TemplateLayers.add(layers, layer);
		layer.path = buildAssetUrl(2, "3_0");
		layer.x = 571.0f;
		layer.y = 916.8f;
		layer = com.google.android.gms.internal.ads.TemplateLayers.add(layers, layer);
		layer.path = buildAssetUrl(3, "3_0");
		layer.x = 442.0f;
		layer.y = 1443.0f;
		item = ViewHelper.addTemplateItem(layers, layer, items, item, "3_1");
		layer = new CollageImageInfo();
		// 3_1 differs from most templates: all four layers use image index 0, so one image file is
		// placed four times on a two-by-two grid, x 192 or 553 and y 509 or 876.
		layer.path = buildAssetUrl(0, "3_1");
		layer.x = 192.0f;
		layer.y = 509.0f;
		layers = item.layers;
		layer = com.google.android.gms.internal.ads.TemplateLayers.add(layers, layer);
		layer.path = buildAssetUrl(0, "3_1");
		layer.x = 553.0f;
		layer.y = 509.0f;
		layer = com.google.android.gms.internal.ads.TemplateLayers.add(layers, layer);
		layer.path = buildAssetUrl(0, "3_1");
		layer.x = 192.0f;
		layer.y = 876.0f;
		layer = com.google.android.gms.internal.ads.TemplateLayers.add(layers, layer);
		layer.path = buildAssetUrl(0, "3_1");
		layer.x = 553.0f;
		layer.y = 876.0f;
		// 3_2 repeats that pattern, index 0 at the four corners of a grid with x 208 or 619 and y
		// 207 or 617.
		item = ViewHelper.addTemplateItem(layers, layer, items, item, "3_2");
		layer = new CollageImageInfo();
		layer.path = buildAssetUrl(0, "3_2");
		layer.x = 208.0f;
		layer.y = 207.0f;
		layers = item.layers;
		layer = com.google.android.gms.internal.ads.TemplateLayers.add(layers, layer);
		layer.path = buildAssetUrl(0, "3_2");
		layer.x = 619.0f;
		layer.y = 207.0f;
		layer = com.google.android.gms.internal.ads.TemplateLayers.add(layers, layer);
		layer.path = buildAssetUrl(0, "3_2");
		layer.x = 208.0f;
		layer.y = 617.0f;
		layer = com.google.android.gms.internal.ads.TemplateLayers.add(layers, layer);
		layer.path = buildAssetUrl(0, "3_2");
		layer.x = 619.0f;
		layer.y = 617.0f;
		item = ViewHelper.addTemplateItem(layers, layer, items, item, "3_3");
		layer = new CollageImageInfo();
		layer.path = buildAssetUrl(0, "3_3");
		layer.x = 645.0f;
		layer.y = 0.0f;
		layers = item.layers;
		layer = com.google.android.gms.internal.ads.TemplateLayers.add(layers, layer);
		// 3_3 returns to one image per index, 0 to 3.
		layer.path = buildAssetUrl(1, "3_3");
		layer.x = 194.0f;
		layer.y = 0.0f;
		layer = com.google.android.gms.internal.ads.TemplateLayers.add(layers, layer);
		layer.path = buildAssetUrl(2, "3_3");
		layer.x = 0.0f;
		layer.y = 153.0f;
		layer = com.google.android.gms.internal.ads.TemplateLayers.add(layers, layer);
		layer.path = buildAssetUrl(3, "3_3");
		layer.x = 0.0f;
		layer.y = 568.0f;
		// Coordinate ranges differ between templates, for example x 1024 in 4_0 and y 1443 in 3_0,
		// so this code assumes no shared maximum.
		item = ViewHelper.addTemplateItem(layers, layer, items, item, "4_0");
		layer = new CollageImageInfo();
		layer.path = buildAssetUrl(0, "4_0");
		layer.x = 577.0f;
		layer.y = 789.0f;
		layers = item.layers;
		layer = com.google.android.gms.internal.ads.TemplateLayers.add(layers, layer);
		layer.path = buildAssetUrl(1, "4_0");
		layer.x = 566.0f;
		layer.y = 361.0f;
		layer = com.google.android.gms.internal.ads.TemplateLayers.add(layers, layer);
		layer.path = buildAssetUrl(2, "4_0");
		layer.x = 207.0f;
		layer.y = 802.0f;
		layer = com.google.android.gms.internal.ads.TemplateLayers.add(layers, layer);
		layer.path = buildAssetUrl(3, "4_0");
		layer.x = 1024.0f;
		layer.y = 639.0f;
		layer = com.google.android.gms.internal.ads.TemplateLayers.add(layers, layer);
		layer.path = buildAssetUrl(4, "4_0");
		layer.x = 714.0f;
		layer.y = 0.0f;
		// 6_0 is the last template and has seven layers, indexes 0 to 6; no 5_x template appears
		// in the list.
		item = ViewHelper.addTemplateItem(layers, layer, items, item, "6_0");
		layer = new CollageImageInfo();
		layer.path = buildAssetUrl(0, "6_0");
		layer.x = 110.0f;
		layer.y = 32.0f;
		layers = item.layers;
		layer = com.google.android.gms.internal.ads.TemplateLayers.add(layers, layer);
		layer.path = buildAssetUrl(1, "6_0");
		layer.x = 54.0f;
		layer.y = 488.0f;
		layer = com.google.android.gms.internal.ads.TemplateLayers.add(layers, layer);
		layer.path = buildAssetUrl(2, "6_0");
		layer.x = 226.0f;
		layer.y = 445.0f;
		layer = com.google.android.gms.internal.ads.TemplateLayers.add(layers, layer);
		layer.path = buildAssetUrl(3, "6_0");
		layer.x = 388.0f;
		layer.y = 286.0f;
		layer = com.google.android.gms.internal.ads.TemplateLayers.add(layers, layer);
		layer.path = buildAssetUrl(4, "6_0");
		layer.x = 343.0f;
		layer.y = 56.0f;
		layer = com.google.android.gms.internal.ads.TemplateLayers.add(layers, layer);
		layer.path = buildAssetUrl(5, "6_0");
		layer.x = 220.0f;
		layer.y = 192.0f;
		layer = com.google.android.gms.internal.ads.TemplateLayers.add(layers, layer);
		layer.path = buildAssetUrl(6, "6_0");
		layer.x = 17.0f;
		layer.y = 246.0f;
		// No addTemplateItem call follows for the last template, so its final layer is put in the
		// list here by hand.
		layers.add(layer);

		// Likewise, items.add appends 6_0 itself to the end of the list as it stands.
		items.add(item);

		// Template ids are created in the order 0_0 to 0_8, 1_0 to 1_6, 1_20, 1_21, 2_0 to 2_6,
		// 3_0 to 3_3, 4_0, then 6_0.
		return items;
	}

	public static String buildAssetUrl(int index, String templateId) {
		return "assets://template/" + templateId + "_" + index + ".webp";
	}
}
