package phone.cleaner.cache.junk.utils

/** The debug screen's entry to the junk test file generator. */
object TestFileGenerator {

    /** Makes the test junk files in [unit]-sized steps and reports to [result] when done. */
    @JvmStatic
    fun generate(unit: CreateTestFileUtils.FileUnit, result: (Boolean) -> Unit) {
        JunkFileGenerateHelper.generateFiles(unit, result)
    }
}
