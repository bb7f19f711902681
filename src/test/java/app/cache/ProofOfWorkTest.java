/*
 * Checks ProofOfWork.solve by recomputing its chain: a SHA-256 of the challenge, the number and
 * the client id seeds the work, then each returned nonce is hashed together with the hex of the
 * previous digest.
 */
package app.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import org.junit.Test;

public class ProofOfWorkTest {

    @Test
    public void answersChainFromTheContextDigestAndEachMeetsTheThreshold() throws Exception {
        Answer answer = ProofOfWork.solve("challenge", 64, 2, 5L, "client", 0L);

        MessageDigest sha = MessageDigest.getInstance("SHA-256");
        // The seed joins the three values with ", ", so the test only passes if solve builds its
        // seed the same way.
        byte[] work = sha.digest("challenge, 5, client".getBytes(StandardCharsets.UTF_8));
        String hex = "";
        assertEquals(2, answer.getAnswers().size());
        for (int nonce : answer.getAnswers()) {
            work = sha.digest((nonce + ", " + ProofOfWork.toHex(work)).getBytes(StandardCharsets.UTF_8));
            hex = ProofOfWork.toHex(work);
            // Every link must score at least 64 / 2.0 = 32 under calculateWork.
            assertTrue(ProofOfWork.calculateWork(hex) >= 64 / 2.0);
        }
        // The final digest is the hex of the last link in the chain.
        assertEquals(hex, answer.getFinalDigest());
        assertEquals("client", answer.id);
    }
}
