/*
 * Computes a 32-byte SM3 hash incrementally. Input bytes are gathered four at a time into
 * big-endian words by updateByte and processBlock; every group of 16 words triggers compress(),
 * which expands them and folds them into the eight chaining values hashA to hashH. doFinal() pads
 * the stream with its bit length, writes the eight values big-endian and resets, so one instance
 * can hash several messages one after another. All state lives in shared instance fields, so a
 * single instance must not be fed from several threads at once.
 */
package com.ixdario.fido.sdk;

import java.util.Arrays;

public class SM3Digest {
    public static final int DIGEST_LENGTH = 32;
    public static final int BLOCK_LENGTH = 64;
    /**
     * Holds up to four bytes of an unfinished word; bufferLength counts how many are in use.
     */
    public final byte[] buffer = new byte[4];
    /**
     * compress() reads and clears only indices 0 to 15; processBlock writes the next word at
     * wordCount.
     */
    public final int[] block = new int[BLOCK_LENGTH]; // 分组：512比特->64字节->16个word
    /**
     * Scratch space rebuilt by every compress(), which is why the copy constructor leaves w and
     * wPrime alone.
     */
    public final int[] w = new int[68];
    public final int[] wPrime = new int[64];
    public int bufferLength;
    /**
     * Counts every byte fed in, padding included, so pad() reads it before adding any padding.
     */
    public long byteCount;
    public int hashA;
    public int hashB;
    public int hashC;
    public int hashD;
    public int hashE;
    public int hashF;
    public int hashG;
    public int hashH;
    public int wordCount;

    public SM3Digest() {
        this.reset();
    }

    public String getAlgorithmName() {
        return "SM3";
    }

    public int getDigestLength() {
        return DIGEST_LENGTH;
    }

    /**
     * On the fourth byte the finished word is handed to processBlock and the buffer restarts at
     * index 0.
     */
    public void updateByte(byte in) {
        this.buffer[this.bufferLength++] = in;
        if (this.bufferLength == this.buffer.length) {
            this.processBlock(this.buffer, 0);
            this.bufferLength = 0;
        }

        ++this.byteCount;
    }

    public void update(byte[] in, int inOff, int len) {
        // Finishes any partial word first, so words taken directly from in stay aligned with the
        // stream.
        while (this.bufferLength != 0 && len > 0) {
            this.updateByte(in[inOff]);
            ++inOff;
            --len;
        }

        // The strict comparison leaves 1 to 4 bytes for the last loop: len 10 takes two words here
        // and buffers 2 bytes, while len 8 takes one word here and the last four bytes still form
        // a word through updateByte.
        while (len > this.buffer.length) {
            this.processBlock(in, inOff);
            inOff += this.buffer.length;
            len -= this.buffer.length;
            this.byteCount += this.buffer.length;
        }

        while (len > 0) {
            this.updateByte(in[inOff]);
            ++inOff;
            --len;
        }

    }

    /**
     * out needs 32 bytes from outOff; afterwards the instance is reset and ready for a new
     * message.
     */
    public int doFinal(byte[] out, int outOff) {
        this.pad();
        this.writeBigEndian(this.hashA, out, outOff);
        this.writeBigEndian(this.hashB, out, outOff + 4);
        this.writeBigEndian(this.hashC, out, outOff + 8);
        this.writeBigEndian(this.hashD, out, outOff + 12);
        this.writeBigEndian(this.hashE, out, outOff + 16);
        this.writeBigEndian(this.hashF, out, outOff + 20);
        this.writeBigEndian(this.hashG, out, outOff + 24);
        this.writeBigEndian(this.hashH, out, outOff + 28);
        this.reset();
        return DIGEST_LENGTH;
    }

    /**
     * The whole block is cleared because pad() and writeLength() rely on unfilled words being
     * zero.
     */
    public final void reset() {
        this.byteCount = 0L;
        this.bufferLength = 0;

        Arrays.fill(this.buffer, (byte) 0);
        this.hashA = 1937774191;
        this.hashB = 1226093241;
        this.hashC = 388252375;
        this.hashD = -628488704;
        this.hashE = -1452330820;
        this.hashF = 372324522;
        this.hashG = -477237683;
        this.hashH = -1325724082;
        this.wordCount = 0;
        Arrays.fill(this.block, 0);
    }

    /**
     * Reads one big-endian word from in[inOff..inOff+3] into the block.
     *
     * @param in
     * @param inOff
     */
    public final void processBlock(byte[] in, int inOff) {
        // The first byte needs no mask because its sign-extended bits are shifted out by << 24;
        // the other bytes are masked with 255 so a negative byte cannot set higher bits.
        int n = in[inOff] << 24;
        ++inOff;
        n |= (in[inOff] & 255) << 16;
        ++inOff;
        n |= (in[inOff] & 255) << 8;
        ++inOff;
        n |= in[inOff] & 255;
        this.block[this.wordCount] = n;
        ++this.wordCount;
        // 若block[]已填满，则进行一个压缩过程
        if (this.wordCount == 16) {
            this.compress();
        }

    }

    public final void compress() {
        // 构造消息扩展W[0-67]
        for (int i = 0; i < 16; ++i)
            this.w[i] = this.block[i];
        // Each W[i] mixes five earlier words through permuteP1 and rotations, so the words must be
        // built in increasing order.
        for (int i = 16; i <= 67; ++i) {
            int p1 = this.permuteP1(this.w[i - 16] ^ this.w[i - 9] ^ this.rotateLeft(this.w[i - 3], 15));
            this.w[i] = p1 ^ this.rotateLeft(this.w[i - 13], 7) ^ this.w[i - 6];
        }
        // 构造消息扩展W'[0-63]
        for (int i = 0; i <= 63; ++i)
            this.wPrime[i] = this.w[i] ^ this.w[i + 4];

        // 迭代压缩
        int A = this.hashA;
        int B = this.hashB;
        int C = this.hashC;
        int D = this.hashD;
        int E = this.hashE;
        int F = this.hashF;
        int G = this.hashG;
        int H = this.hashH;

        for (int i = 0; i <= 63; ++i) {
            // Rounds 0 to 15 and 16 to 63 use different constants here and different boolean
            // functions in ff and gg; Java masks the shift count to five bits, so rotateLeft(T, i)
            // for i of 32 or more rotates by i minus 32.
            int T = i <= 15 ? 2043430169 : 2055708042;
            // Casting the long sums back to int keeps the low 32 bits, which is addition modulo
            // 2^32.
            int ss1 = this.rotateLeft((int) ((long) this.rotateLeft(A, 12) + (long) E + (long) this.rotateLeft(T, i)), 7);
            int ss2 = ss1 ^ this.rotateLeft(A, 12);
            int tt1 = (int) ((long) this.ff(A, B, C, i) + (long) D + (long) ss2 + (long) this.wPrime[i]);
            int tt2 = (int) ((long) this.gg(E, F, G, i) + (long) H + (long) ss1 + (long) this.w[i]);
            D = C;
            C = this.rotateLeft(B, 9);
            B = A;
            A = tt1;
            H = G;
            G = this.rotateLeft(F, 19);
            F = E;
            E = this.permuteP0(tt2);
        }

        // The new chaining values are the old ones XORed with the round output.
        this.hashA ^= A;
        this.hashB ^= B;
        this.hashC ^= C;
        this.hashD ^= D;
        this.hashE ^= E;
        this.hashF ^= F;
        this.hashG ^= G;
        this.hashH ^= H;
        // Clearing the block here lets pad() treat all unfilled words as zero.
        this.wordCount = 0;

        for (int i = 0; i < 16; ++i) {
            this.block[i] = 0;
        }

    }

    public final int ff(int x, int y, int z, int j) {
        // For j of 16 or more this returns the bitwise majority of x, y and z.
        return j <= 15 ? x ^ y ^ z : x & y | x & z | y & z;
    }

    public final int gg(int x, int y, int z, int j) {
        // For j of 16 or more each bit comes from y where x has a 1 and from z where x has a 0.
        return j <= 15 ? x ^ y ^ z : x & y | ~x & z;
    }

    public final int permuteP0(int x) {
        return x ^ this.rotateLeft(x, 9) ^ this.rotateLeft(x, 17);
    }

    public final int permuteP1(int x) {
        return x ^ this.rotateLeft(x, 15) ^ this.rotateLeft(x, 23);
    }

    public final int rotateLeft(int x, int n) {
        // n of 0 also works, because x >>> 32 is x >>> 0 in Java, giving x | x.
        return x << n | x >>> (32 - n);
    }

    /**
     * Example for an empty message: bitCount is 0, the 0x80 byte plus three zero bytes make word 0
     * equal to 0x80000000, words 14 and 15 get the zero length, and a single compress finishes the
     * hash.
     */
    public final void pad() {
        // Captured before padding, because the updateByte calls below increase byteCount.
        long bitCount = this.byteCount << 3;
        this.updateByte((byte) -128);

        // Zero bytes are added only up to the next word boundary; the remaining words are already
        // zero.
        while (this.bufferLength != 0) {
            this.updateByte((byte) 0);
        }
        this.writeLength(bitCount);
        this.compress();
    }

    public final void writeLength(long bitLength) {
        // Words 14 and 15 must hold the length; after 56 input bytes the 0x80 word lands at index
        // 14, so that block is compressed first and the length goes into a fresh, zeroed block.
        if (this.wordCount > 16 - 2) {
            this.compress();
        }

        this.block[14] = (int) (bitLength >>> 32);
        this.block[15] = (int) (bitLength & 4294967295L);
    }

    public final void writeBigEndian(int dat, byte[] out, int outOff) {
        // Writes the most significant byte first into out[outOff] to out[outOff + 3].
        out[outOff] = (byte) (dat >>> 24);
        ++outOff;
        out[outOff] = (byte) (dat >>> 16);
        ++outOff;
        out[outOff] = (byte) (dat >>> 8);
        ++outOff;
        out[outOff] = (byte) dat;
    }


    /*******************************
     * 拷贝新的hash值
     ********************************/
    public SM3Digest(SM3Digest other) {
        // Copies buffer, block, counters and chaining values so both instances can go on hashing
        // independently from the same point.
        byte[] otherBuffer = other.buffer;
        System.arraycopy(otherBuffer, 0, this.buffer, 0, otherBuffer.length);
        this.bufferLength = other.bufferLength;
        this.byteCount = other.byteCount;
        this.hashA = other.hashA;
        this.hashB = other.hashB;
        this.hashC = other.hashC;
        this.hashD = other.hashD;
        this.hashE = other.hashE;
        this.hashF = other.hashF;
        this.hashG = other.hashG;
        this.hashH = other.hashH;
        int[] otherBlock = other.block;
        System.arraycopy(otherBlock, 0, this.block, 0, otherBlock.length);
        this.wordCount = other.wordCount;
    }
}
