/*
 * Fills the first app file directory with sample files in four groups: residual app folders, ad
 * folders, system junk and app cache folders. Settings are reloaded before the work starts. All
 * writing runs on an IO coroutine, and success is then reported through result on the main thread.
 * Most file lengths come from Random instances seeded with 0, so they repeat from run to run.
 */
package phone.cleaner.cache.junk.utils

import android.widget.Toast

import base.AppGlobals
import appcontext.AppContextHolder

import config.ConfigLoader

import java.io.File

import kotlin.random.Random

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import phone.cleaner.cache.junk.ad.AdRecords

object JunkFileGenerateHelper {
@JvmStatic
fun generateFiles(unit: CreateTestFileUtils.FileUnit, result: (Boolean) -> Unit) {
    // This runs synchronously on the caller's thread, so the config is in place before any file is
    // written.
    AppGlobals.config = ConfigLoader.load()
    GlobalScope.launch(Dispatchers.IO) {
        //residual_test

        val size = CreateTestFileUtils.FileUnit.KB
        val fileNames = listOf(
            "/Reader", "/kugou", "/MGDM", "/funshion", "/baidu/AppSearch", "/RxVolley",
            "/ttpod_hd", "/iKong", "/biyabi", "/autonews", "/vz.com", "/com.lfst.qiyu"
        )
        // Every group writes under the first entry returned by StorageUtils.findAppFileDirs, which
        // is looked up afresh each time.
        val residualRoot = StorageUtils.findAppFileDirs(AppContextHolder.get())[0]
        // Seeded with 0, so the twelve residual files get the same lengths on every run, each
        // drawn from 200 until 600 with unit KB.
        val residualRandom = Random(0)
        for (appDir in fileNames) {
            var destDir = File(residualRoot, appDir)
            if (!destDir.exists()) {
                destDir.mkdirs()
            }
            destDir =
                File(
                    destDir,
                    "test_app_residual.tmp"
                )
            CreateTestFileUtils.createTestFile(destDir.absolutePath, residualRandom.nextLong(200, 600), size)
        }


        //ad
        val subDirs = listOf(
            "/youmicache", "/Download/.um", "/49app", "/MOGO_AUDIANCE",
            "/tencent/OpenSDK", "/adcocoa", "/iqiyi/sdk"
        )
        val adRoot = StorageUtils.findAppFileDirs(AppContextHolder.get())[0]
        // Also seeded with 0 and drawn with the same bounds, so the seven ad files get exactly the
        // first seven lengths of the residual files.
        val adRandom = Random(0)
        for (subDir in subDirs) {
            var destDir = File(adRoot, subDir)
            if (!destDir.exists()) {
                destDir.mkdirs()
            }
            val sub = "test_ad_junk.tmp"
            destDir = File(destDir, sub)
            CreateTestFileUtils.createTestFile(
                destDir.absolutePath,
                adRandom.nextLong(200, 600),
                CreateTestFileUtils.FileUnit.KB
            )
        }

        //清理广告历史记录
        AdRecords.history.clear()
        AdRecords.whiteList.clear()

        //system junk
        val exts = listOf("log", "tmp", "xlog")
        // Lengths repeat from the seed, but exts.random() uses the unseeded default Random, so a
        // file's extension can change between runs.
        val random = Random(0)
        // There are eleven passes, with i from 0 to 10. They produce test_system_junk_0 through
        // test_system_junk_10, each drawn from 10 until 300 with unit KB.
        for (i in 0 until (10 + 1)) {
            val dir = StorageUtils.findAppFileDirs(AppContextHolder.get())[0]
            var destDir = File(dir, "test_system_junk")
            if (!destDir.exists()) {
                destDir.mkdirs()
            }
            destDir = File(
                destDir, "test_system_junk_" +
                        i + "." + exts.random()
            )
            CreateTestFileUtils.createTestFile(
                destDir.absolutePath,
                random.nextLong(10, 300),
                CreateTestFileUtils.FileUnit.KB
            )
        }

        //app junk
        val groups = ArrayList<AppCacheGroup>()
        // nextInt(100) gives 0 to 99, and the floor below raises it to at least 10, so 10 to 99
        // groups are built.
        var appCount = java.util.Random().nextInt(100)
        // One count is shared by every group and may be 0. In that case no group gets files, and
        // the loop over randomPaths writes nothing.
        val fileCount = java.util.Random().nextInt(10)
        if (appCount < 10) {
            appCount = 10
        }
        for (i in 0 until appCount) {
            val group = AppCacheGroup()
            group.packageName = "com.google.android.randomCacheApp$i"
            val files = ArrayList<CacheFile>()
            for (fileIndex in 0 until fileCount) {
                // Every file in group i shares the path appCache/random$i, so paths holds
                // duplicates.
                files.add(CacheFile("appCache/random$i"))
            }
            group.files = files
            groups.add(group)
        }
        val cacheFiles = groups.flatMap { it.files }
        val paths = cacheFiles.map { it.path }.filter { !it.contains("Android/Data") }
        // Only the first 10 paths are used, duplicates included. With fileCount 3 they are random0
        // three times, random1 three times, random2 three times and random3 once, so four folders
        // are made and the same file is rewritten.
        val randomPaths = paths.take(10)
        val cacheDir = StorageUtils.findAppFileDirs(AppContextHolder.get())[0]
        // random1 carries on into the six fixed folders below, so their lengths depend on how many
        // draws this loop made first, and that number varies with fileCount.
        val random1 = Random(0)
        for (path in randomPaths) {
            var destDir = File(cacheDir, path)
            if (!destDir.exists()) {
                destDir.mkdirs()
            }
            destDir = File(
                destDir, "test_app_cache_junk.txt"
            )
            CreateTestFileUtils.createTestFile(
                destDir.absolutePath,
                random1.nextLong(10, 300),
                CreateTestFileUtils.FileUnit.KB
            )
        }
        // Each of six fixed nested folders gets one test_app_cache_junk.txt, with mkdirs creating
        // any missing parents.
        var f = File(cacheDir, "tencent/MicroMsg/game")
        if (!f.exists()) {
            f.mkdirs()
        }
        CreateTestFileUtils.createTestFile(
            File(f, "test_app_cache_junk.txt").absolutePath,
            random1.nextLong(10, 300), CreateTestFileUtils.FileUnit.KB
        )
        f = File(cacheDir, "tencent/MicroMsg/avatar")
        if (!f.exists()) {
            f.mkdirs()
        }
        CreateTestFileUtils.createTestFile(
            File(f, "test_app_cache_junk.txt").absolutePath,
            random1.nextLong(10, 300), CreateTestFileUtils.FileUnit.KB
        )
        f = File(cacheDir, "tencent/MicroMsg/fts/res/cache")
        if (!f.exists()) {
            f.mkdirs()
        }
        CreateTestFileUtils.createTestFile(
            File(f, "test_app_cache_junk.txt").absolutePath,
            random1.nextLong(10, 300), CreateTestFileUtils.FileUnit.KB
        )
        f = File(cacheDir, ".estrongs/.app_icon_back")
        if (!f.exists()) {
            f.mkdirs()
        }
        CreateTestFileUtils.createTestFile(
            File(f, "test_app_cache_junk.txt").absolutePath,
            random1.nextLong(10, 300), CreateTestFileUtils.FileUnit.KB
        )
        f = File(cacheDir, ".estrongs/.image")
        if (!f.exists()) {
            f.mkdirs()
        }
        CreateTestFileUtils.createTestFile(
            File(f, "test_app_cache_junk.txt").absolutePath,
            random1.nextLong(10, 300), CreateTestFileUtils.FileUnit.KB
        )
        f = File(cacheDir, ".estrongs/tmp")
        if (!f.exists()) {
            f.mkdirs()
        }
        CreateTestFileUtils.createTestFile(
            File(f, "test_app_cache_junk.txt").absolutePath,
            random1.nextLong(10, 300), CreateTestFileUtils.FileUnit.KB
        )
        // result and the toast run on the main thread only after every file above has been
        // written, and result always receives true.
        withContext(Dispatchers.Main) {
            result.invoke(true)
            Toast.makeText(AppContextHolder.get(), "\u521b\u5efa\u6210\u529f\uff01", Toast.LENGTH_SHORT)
                .show()
        }
    }
}
}
