package np;

public class NPFog
{
    /**
     * Because XOR is its own inverse, the key order does not change the result.
     */
    static int[] EM = {0, 16043762, 17517483, 12678226, 9378085, 1170938, 962088, 415274, 71114};

    // Decodes a resource id by XOR-ing it with every key, last to first
    public static int d(int code)
    {
        // The input passes through XOR with each key, so applying d twice returns the input.
        for (int x=EM.length-1;x>=0;x--)
        {
            code = EM[x] ^ code;
        }
        return code;
    }
}
