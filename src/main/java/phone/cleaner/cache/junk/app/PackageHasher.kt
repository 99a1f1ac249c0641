package phone.cleaner.cache.junk.app

import codec.NameDecoder

internal class PackageHasher {

    companion object {

        /**
         * The same package name always gives the same key; throws if the digest is null.
         */
        fun computeHash(packageName: String): String {
            // the encoded name is wrapped in fixed markers before the digest
            return NameDecoder.decode("E69t^?+P" + NameDecoder.encode(packageName) + "N^Rh69T(")!!
        }
    }
}
