/*
 * Runs Cea for twenty generations and checks the printed status lines, then checks CountNumbers
 * scoring on a hand-built population. Each generation calls evaluate, printstatus and evolve, in
 * that order.
 */
package ea;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.jupiter.api.Test;

class CeaTest {

    @Test
    void generationsPrintConsistentStatusLines() {
        Cea cea = new Cea(0.01, 0.1, 0.8);
        cea.init();
        assertArrayEquals(cea.sol.point, cea.cri.gene);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        // Status lines go to a buffer, and the finally block puts the console back even if a
        // generation throws.
        System.setOut(new PrintStream(out));
        try {
            for (cea.gen = 1; cea.gen <= 20; cea.gen++) {
                cea.evaluate();
                cea.printstatus();
                cea.evolve();
            }
        } finally {
            System.setOut(stdout);
        }

        // split drops the empty string after the last newline and trim strips any carriage return,
        // so twenty lines are expected.
        String[] lines = out.toString().split("\n");
        assertEquals(20, lines.length);
        for (int n = 0; n < lines.length; n++) {
            String[] f = lines[n].trim().split(" ");
            assertEquals(12, f.length);
            assertEquals(n + 1, Integer.parseInt(f[0]));
            assertTrue(Double.parseDouble(f[1]) <= 2.35);
            double sum = 0;
            for (int i = 6; i < 10; i++)
                sum += Double.parseDouble(f[i]);
            // Field 10 must equal the sum of fields 6 to 9.
            assertEquals(sum, Double.parseDouble(f[10]), 1e-12);
            assertTrue(f[11].matches("[0-3]{" + cea.L + "}"));
        }
    }

    @Test
    void countNumbersScoresEvenTeamsAboveOneFullTeam() {
        Cea cea = new Cea(0.01, 0.1, 0.8);
        int[][] gene = new int[cea.N][cea.L];
        // Row 0 cycles through the teams; row 1 stays all zeros, one full team, and must score
        // lower.
        for (int i = 0; i < cea.L; i++)
            gene[0][i] = i % cea.TEAM;
        double[] point = new double[cea.N];
        cea.CountNumbers(0, gene, point);

        assertEquals(1.0, cea.member[0][0]);
        assertTrue(point[0] > point[1]);
        // The count fields hold the last individual: everyone in team 0, so team 1 is empty.
        assertEquals(-5.0, cea.getGender_TeamVariance(1));
    }
}
