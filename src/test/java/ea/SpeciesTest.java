/*
 * Unit tests for the two species classes. They cover stopandgo toggling isGo, gene range and
 * parent copying in SolutionSpecies, and selection, mean crossover and Gaussian mutation in
 * CriteriaSpecies. Constructor arguments follow CriteriaSpecies: mutation rate, std, crossover
 * rate, then HUMAN, TEAM and COURSE.
 */
package ea;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import org.junit.jupiter.api.Test;

class SpeciesTest {

    @Test
    void stopandgoStopsAtZeroAndRestartsAboveZero() {
        CriteriaSpecies cri = new CriteriaSpecies(1.0, 1.0, 0.0, 128, 4, 1);
        Arrays.fill(cri.fitness, 1);
        double[] before = cri.gene.clone();

        // A zero argument must clear isGo and leave every gene as it was, on two calls in a row.
        cri.stopandgo(0);
        assertFalse(cri.isGo);
        cri.stopandgo(0);
        assertFalse(cri.isGo);
        assertArrayEquals(before, cri.gene);

        // A positive argument sets isGo, and with mutation rate 1 and std 1 gene 0 must move on
        // each call.
        cri.stopandgo(1);
        assertTrue(cri.isGo);
        assertNotEquals(before[0], cri.gene[0]);
        before = cri.gene.clone();
        cri.stopandgo(1);
        assertTrue(cri.isGo);
        assertNotEquals(before[0], cri.gene[0]);
    }

    @Test
    void solutionOperationKeepsGenesInTeamRange() {
        SolutionSpecies sol = new SolutionSpecies(0.5, 0.0, 1.0, 128, 4, 1);
        for (int n = 0; n < 20; n++) {
            sol.selection();
            sol.operation();
        }
        // Every gene must stay in 0 to 3, the range given by the TEAM argument 4.
        for (int[] row : sol.gene)
            for (int g : row)
                assertTrue(g >= 0 && g < 4);
    }

    @Test
    void repeatedSolutionSelectionCopiesEachPickedParent() {
        SolutionSpecies sol = new SolutionSpecies(0.0, 0.0, 0.0, 128, 4, 1);
        for (int n = 0; n < 2; n++) {
            for (int i = 0; i < sol.N; i++) {
                // Row 0 holds 0, row 1 holds 1 and the rest hold 2, so copies of parent 0 can be
                // counted by their first value. Parent 0 has a third of the total fitness 3, so
                // sampling gives it about a third of the slots.
                Arrays.fill(sol.gene[i], Math.min(i, 2));
                sol.fitness[i] = 0;
            }
            sol.fitness[0] = 1;
            sol.fitness[1] = 2;
            sol.selection();
            long fromParent0 = Arrays.stream(sol.gene).filter(row -> row[0] == 0).count();
            assertTrue(fromParent0 >= 3, "selection " + n + " kept " + fromParent0);
        }
    }

    @Test
    void criteriaSelectionCopiesTheFittestRow() {
        CriteriaSpecies cri = new CriteriaSpecies(0.0, 0.0, 0.0, 128, 4, 1);
        for (int i = 0; i < cri.N; i++)
            cri.gene[i] = i;
        // Row 6 is the only one given fitness, so every pointer falls in its share and each gene
        // becomes 6.
        cri.fitness[6] = 5;
        cri.selection();
        for (double g : cri.gene)
            assertEquals(6.0, g);
    }

    @Test
    void criteriaCrossoverKeepsTheSum() {
        CriteriaSpecies cri = new CriteriaSpecies(0.0, 0.0, 1.0, 128, 4, 1);
        for (int i = 0; i < cri.N; i++)
            cri.gene[i] = i * i;
        cri.operation();
        // 285 is the sum of i*i for i from 0 to 9. Replacing two genes by their mean keeps their
        // sum, and mutation rate 0 adds nothing.
        assertEquals(285.0, Arrays.stream(cri.gene).sum(), 1e-9);
        assertEquals(cri.gene[cri.select1], cri.gene[cri.select2]);
    }

    @Test
    void criteriaMutationMovesByStd() {
        // Built as Cea builds it: (mut, std, crossover). With std 0 nothing may move.
        CriteriaSpecies still = new CriteriaSpecies(1.0, 0.0, 1.0, 128, 4, 1);
        Arrays.fill(still.gene, 0.5);
        still.operation();
        for (double g : still.gene)
            assertEquals(0.5, g);

        // Crossover rate 0 skips the mean step, so any change comes from the Gaussian draw.
        CriteriaSpecies moved = new CriteriaSpecies(1.0, 0.1, 0.0, 128, 4, 1);
        Arrays.fill(moved.gene, 0.5);
        moved.operation();
        for (double g : moved.gene)
            assertNotEquals(0.5, g);
    }
}
