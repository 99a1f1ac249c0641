/*
 * Builds a JSON text listing fourteen LUT filters once, when the class is initialized, and stores
 * it in catalogJson. Each remote resource pairs a download URL with an md5, and the static block
 * reads those two values back while concatenating the entries. Local filters come first and remote
 * ones follow. Each entry carries a display name, a lookup image name, the local flag, the md5 and
 * the URL. The resource variables are declared in a different order from the catalog, so the
 * concatenated text, not the declarations, fixes what the list shows.
 */
package com.lanbetec.photoeditor.lookup;

import com.ga.editor.basecommon.remote.RemoteS3Resource;

import kotlin.text.StringsKt;

/**
 * LUT 滤镜资源目录（JSON）。
 * - url  : 远端下载地址
 * - md5  : 资源文件的 md5
 *
 */
public final class LutCatalog {
    /**
     * Filled by the static initializer on first use of the class. It ends with a single newline
     * after the closing bracket, because trimIndent drops only the final blank line. It is public,
     * static and not final, so other code can reassign it, and every later reader sees that
     * change.
     */
    public static String catalogJson;

    static {
        // Each resource is built from a URL, an md5, an empty string and true; only getUrl and
        // getMd5 are read back below. BW1 ends up thirteenth of the fourteen catalog entries,
        // marked remote.
        RemoteS3Resource bw1 = new RemoteS3Resource("https://resource.assets-host.example/appself/gallery.photogallery.pictures.vault.album/lut/lut_BW1",
                "ded9636a67660957527cfc03d4d7be81", "", true);
        // BW2 is the last catalog entry, so its block is the one closed without a trailing comma
        // before the bracket.
        RemoteS3Resource bw2 = new RemoteS3Resource("https://resource.assets-host.example/appself/gallery.photogallery.pictures.vault.album/lut/lut_BW2",
                "d8275f795b7dfe05327a1c76a9ffd3f6", "", true);
        // Blue is eighth in the catalog, remote, and keeps a capital B in its lookup name.
        RemoteS3Resource blue = new RemoteS3Resource("https://resource.assets-host.example/appself/gallery.photogallery.pictures.vault.album/lut/lut_Blue",
                "6983de53f715b714dcd259eee5d5d3c6", "", true);
        // Cool is seventh in the catalog, remote, and also keeps a capital letter in its lookup
        // name.
        RemoteS3Resource cool = new RemoteS3Resource("https://resource.assets-host.example/appself/gallery.photogallery.pictures.vault.album/lut/lut_Cool",
                "e4ea3a814b805505579c8630232ac94f", "", true);
        // Its display name in the catalog is Bright while the lookup name stays lut_brighten; it
        // is second and local.
        RemoteS3Resource brighten = new RemoteS3Resource("https://resource.assets-host.example/appself/gallery.photogallery.pictures.vault.album/lut/lut_brighten",
                "01fcf7563dd3c86fdb40b903080cb122", "", true);
        // Contrast is third in the catalog and local.
        RemoteS3Resource contrast = new RemoteS3Resource("https://resource.assets-host.example/appself/gallery.photogallery.pictures.vault.album/lut/lut_contrast",
                "ddd5e0a1db7e41f66c71fddd11df37a9", "", true);
        // Film is tenth in the catalog and remote.
        RemoteS3Resource film = new RemoteS3Resource("https://resource.assets-host.example/appself/gallery.photogallery.pictures.vault.album/lut/lut_film",
                "f47ff0061a815b3dd9fa4723bd9c87e1", "", true);
        // Green is ninth in the catalog and remote.
        RemoteS3Resource green = new RemoteS3Resource("https://resource.assets-host.example/appself/gallery.photogallery.pictures.vault.album/lut/lut_green",
                "85caa3b944becdabe57a6f07219ef630", "", true);
        // Mist is eleventh in the catalog and remote.
        RemoteS3Resource mist = new RemoteS3Resource("https://resource.assets-host.example/appself/gallery.photogallery.pictures.vault.album/lut/lut_mist",
                "76111aa298660569035fcf81db6d4b91", "", true);
        // Natural opens the catalog as the first local entry, so any list built from this text in
        // order starts with it.
        RemoteS3Resource natural = new RemoteS3Resource("https://resource.assets-host.example/appself/gallery.photogallery.pictures.vault.album/lut/lut_natural",
                "a765f9a10508035e46ee4a49d8dd6eb7", "", true);
        new RemoteS3Resource("https://resource.assets-host.example/appself/gallery.photogallery.pictures.vault.album/lut/lut_original",
                "d249d0e3fbe5c03e8d030055726dd9ea", "", true);
        // Sun is sixth in the catalog and remote.
        RemoteS3Resource sun = new RemoteS3Resource("https://resource.assets-host.example/appself/gallery.photogallery.pictures.vault.album/lut/lut_sun",
                "bbfc71b6e32efd8ef6f1db77c4b93125", "", true);
        // Time is twelfth in the catalog and remote.
        RemoteS3Resource time = new RemoteS3Resource("https://resource.assets-host.example/appself/gallery.photogallery.pictures.vault.album/lut/lut_time",
                "80b1e42dad953c6b9b74013b794dcf98", "", true);
        // Vivid is fourth in the catalog, the last of the local entries.
        RemoteS3Resource vivid = new RemoteS3Resource("https://resource.assets-host.example/appself/gallery.photogallery.pictures.vault.album/lut/lut_vivid",
                "d2a089ea45d5d7185e3516ac0dd1be77", "", true);
        // Warm is fifth, the first entry marked remote, so it is where the local block ends.
        RemoteS3Resource warm = new RemoteS3Resource("https://resource.assets-host.example/appself/gallery.photogallery.pictures.vault.album/lut/lut_warm",
                "f05a39b9154f8c6ea1fa735a52003797", "", true);

        // The entry order here is the order of the resulting list. Only Natural, Bright, Contrast
        // and Vivid are marked local. All the others are marked remote. Each lookupImageName
        // matches the last path segment of its URL, including the capitals in lut_Cool, lut_Blue,
        // lut_BW1 and lut_BW2. Renaming one without the other breaks that match. The md5 values
        // are inserted without surrounding quotes, while remoteUrl is quoted. Any parser reading
        // this text has to accept that exact shape. The string goes through trimIndent before it is
        // stored. If you add a filter, you need both a resource above and a matching block here,
        // and the new block must keep the commas between objects. Keep in mind that a change to
        // the order, or to the local flags, changes what the list shows and which entries are
        // treated as bundled.
        catalogJson = StringsKt.trimIndent("\n        [\n          {\n            \"name\": \"Natural\",\n            \"lookupImageName\": \"lut_natural\",\n            \"local\": true,\n            \"md5\": " + natural.getMd5() + ",\n            \"remoteUrl\": \"" + natural.getUrl()
                + "\"\n          },\n          {\n            \"name\": \"Bright\",\n            \"lookupImageName\": \"lut_brighten\",\n            \"local\": true,\n            \"md5\": " + brighten.getMd5() + ",\n            \"remoteUrl\": \"" + brighten.getUrl()
                + "\"\n          },\n          {\n            \"name\": \"Contrast\",\n            \"lookupImageName\": \"lut_contrast\",\n            \"local\": true,\n            \"md5\": " + contrast.getMd5() + ",\n            \"remoteUrl\": \"" + contrast.getUrl()
                + "\"\n          },\n          {\n            \"name\": \"Vivid\",\n            \"lookupImageName\": \"lut_vivid\",\n            \"local\": true,\n            \"md5\": " + vivid.getMd5() + ",\n            \"remoteUrl\": \"" + vivid.getUrl()
                + "\"\n          },\n          {\n            \"name\": \"Warm\",\n            \"lookupImageName\": \"lut_warm\",\n            \"local\": false,\n            \"md5\": " + warm.getMd5() + ",\n            \"remoteUrl\": \"" + warm.getUrl()
                + "\"\n          },\n          {\n            \"name\": \"Sun\",\n            \"lookupImageName\": \"lut_sun\",\n            \"local\": false,\n            \"md5\": " + sun.getMd5() + ",\n            \"remoteUrl\": \"" + sun.getUrl()
                + "\"\n          },\n          {\n            \"name\": \"Cool\",\n            \"lookupImageName\": \"lut_Cool\",\n            \"local\": false,\n            \"md5\": " + cool.getMd5() + ",\n            \"remoteUrl\": \"" + cool.getUrl()
                + "\"\n          },\n          {\n            \"name\": \"Blue\",\n            \"lookupImageName\": \"lut_Blue\",\n            \"local\": false,\n            \"md5\": " + blue.getMd5() + ",\n            \"remoteUrl\": \"" + blue.getUrl()
                + "\"\n          },\n          {\n            \"name\": \"Green\",\n            \"lookupImageName\": \"lut_green\",\n            \"local\": false,\n            \"md5\": " + green.getMd5() + ",\n            \"remoteUrl\": \"" + green.getUrl()
                + "\"\n          },\n          {\n            \"name\": \"Film\",\n            \"lookupImageName\": \"lut_film\",\n            \"local\": false,\n            \"md5\": " + film.getMd5() + ",\n            \"remoteUrl\": \"" + film.getUrl()
                + "\"\n          },\n          {\n            \"name\": \"Mist\",\n            \"lookupImageName\": \"lut_mist\",\n            \"local\": false,\n            \"md5\": " + mist.getMd5() + ",\n            \"remoteUrl\": \"" + mist.getUrl()
                + "\"\n          },\n          {\n            \"name\": \"Time\",\n            \"lookupImageName\": \"lut_time\",\n            \"local\": false,\n            \"md5\": " + time.getMd5() + ",\n            \"remoteUrl\": \"" + time.getUrl()
                + "\"\n          },\n          {\n            \"name\": \"BW1\",\n            \"lookupImageName\": \"lut_BW1\",\n            \"local\": false,\n            \"md5\": " + bw1.getMd5() + ",\n            \"remoteUrl\": \"" + bw1.getUrl()
                + "\"\n          },\n          {\n            \"name\": \"BW2\",\n            \"lookupImageName\": \"lut_BW2\",\n            \"local\": false,\n            \"md5\": " + bw2.getMd5() + ",\n            \"remoteUrl\": \"" + bw2.getUrl()
                + "\"\n          }\n        ]\n\n    ");
    }
}
