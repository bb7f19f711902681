/*
 * Solves a chained SHA-256 puzzle: the challenge, work time and id are hashed once, then each
 * answer is the first nonce counting from 1 whose hash of "nonce, previousDigestHex" scores at
 * least difficulty / numAnswers under calculateWork. Each winning digest seeds the next search, so
 * answers must be checked in order. One MessageDigest and the last hashValue are static and shared
 * by every caller. The digest is created in the static initializer; if that fails, solve returns
 * an empty Answer.
 */
package app.cache;

import app.log.ErrorCode;
import app.log.Logger;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

public final class ProofOfWork  {
    public static final String DIGEST_ALGORITHM = "SHA-256";
    /**
     * A digest whose first 13 hex digits are all zero scores this full value in calculateWork.
     */
    public static final double DIFFICULTY_SCALE = Math.pow(2, 52);//4503599627370496

    public static MessageDigest digest = null;
    public static long hashValue;

    static{
        try{
            digest = MessageDigest.getInstance(DIGEST_ALGORITHM);
        }
        catch(NoSuchAlgorithmException ex){
            logError(ex.getMessage());
        }
    }

    /**
     * A wt of -1 means "derive from localServerTimeInMillis", and a null id gets a generated one.
     * If an exception is caught, the returned Answer keeps its work time but has no answers or id.
     */
    public static Answer solve(String challenge, int difficulty, int numAnswers, long wt, String id, long localServerTimeInMillis) {

        List<Integer> answer = new ArrayList<Integer>();
        Answer output = new Answer();

        //catching objects init fail
        if(digest == null)
            return output;

        //id
        if(id == null)
            id = generateId();

        //work time
        if(wt == -1l)
            wt = elapsedSince(localServerTimeInMillis);
        output.setWorkTime(wt);

        try {

            //SHA-256(challenge, wt, id)
            final String context = challenge + ", " + Long.toString(wt) + ", " + id;
            final byte[] contextBytes = context.getBytes(StandardCharsets.UTF_8);
            byte[] work = digest.digest(contextBytes);

            String hex = "";
            int i = numAnswers;

            // Example: difficulty 1000 and 4 answers give a per-answer threshold of 250. With 0
            // answers the outer loop never runs, leaving answers empty and finalDigest "".
            double threshold = (double)difficulty / numAnswers;

            long start = System.nanoTime();
            while (i > 0) {
                byte[] digestBytes;
                // The nonce restarts at 1 for every answer and is only meaningful together with
                // the preceding digest.
                int nonce = 1;
                while (true) {
                    String overflow = Integer.toString(nonce) + ", " + toHex(work);
                    byte[] dbytes = overflow.getBytes(StandardCharsets.UTF_8);
                    digestBytes = digest.digest(dbytes);
                    hex = toHex(digestBytes);
                    // check if hex meets difficulty
                    double work_value = calculateWork(hex);
                    if (work_value >= threshold) {
                        break;
                    }

                    nonce += 1;
                }

                // starting point for next nonce is the digest we found
                work = digestBytes;

                answer.add(nonce);

                i -= 1;
            }
            long end = System.nanoTime();

            output.addDuration(start, end);
            output.setAnswers(answer);
            output.setFinalDigest(hex);
            output.setId(id);

        } catch (Exception err) {
            logError(err.getMessage());
        }
        return output;
    }

    public static void logError(String s) {
        Logger.write(16, ErrorCode.ERROR_6000,s);
    }

    public static long elapsedSince(long localServerTimeInMillis){
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        long ts = calendar.getTimeInMillis();
        return ts - localServerTimeInMillis;
    }


    /**
     * Reads the first 13 hex characters, which is 52 bits, as a number, adds 1 so it can never
     * divide by zero, and returns 2^52 divided by that. Example: all f's give 2^52 and a score of
     * 1.0; twelve zeros followed by 1 give 2 and a score of 2^51.
     */
    public static double calculateWork(final String workId){
        hashValue = 0;
        byte[] digestBytes = workId.getBytes(StandardCharsets.UTF_8);
        byte[] elements = Arrays.copyOfRange(digestBytes, 0, 13);
        for(byte b: elements){
            int val = Character.digit(b, 16);
            hashValue = 16L * hashValue + val;
        }
        hashValue++;
        return DIFFICULTY_SCALE/hashValue;
    }

    /**
     * Takes the first 32 characters of the 36-character UUID text, hyphens included.
     */
    public static String generateId(){
        return UUID.randomUUID().toString().substring(0, 32);
    }

    /**
     * Lowercase hex, two characters per byte, high nibble first; e.g. byte 0x3f becomes "3f".
     */
    public static String toHex(byte[] bytes) {
        final char codes[] = {'0', '1', '2', '3',
                '4', '5', '6', '7',
                '8', '9', 'a', 'b',
                'c', 'd', 'e', 'f'};

        final char out[] = new char[bytes.length * 2];
        int i = 0;
        for (byte by : bytes) {
            out[i++] = codes[(by & 0xF0) >>> 4];
            out[i++] = codes[(by & 0x0F)];
        }

        return new String(out);
    }
}
