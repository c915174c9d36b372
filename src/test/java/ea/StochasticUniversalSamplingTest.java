/*
 * Checks stochastic universal sampling through picked, which sorts, samples and counts how many
 * slots each original index fills.
 */
package ea;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class StochasticUniversalSamplingTest {

    static int[] picked(int[] fitness) {
        StochasticUniversalSampling sus = new StochasticUniversalSampling(fitness);
        sus.sortFitnessTable();
        sus.selectionSUS();
        int[] count = new int[fitness.length];
        for (int[] row : sus.ary_fitness)
            count[row[1]]++;
        return count;
    }

    @Test
    void rowHoldingAllFitnessFillsEverySlot() {
        assertArrayEquals(new int[] {0, 0, 0, 10, 0, 0, 0, 0, 0, 0}, picked(new int[] {0, 0, 0, 7, 0, 0, 0, 0, 0, 0}));
    }

    @Test
    void equalOrZeroFitnessPicksEachRowOnce() {
        int[] once = {1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
        // With fitness 3 each, the total is 30 and the step 3, so pointer start+3i stays below the
        // running sum 3(i+1) and lands on row i. Zero fitness uses a step of 1.
        assertArrayEquals(once, picked(new int[] {3, 3, 3, 3, 3, 3, 3, 3, 3, 3}));
        assertArrayEquals(once, picked(new int[10]));
    }

    @Test
    void sortKeepsEachFitnessWithItsIndex() {
        int[] fitness = {3, 9, 1};
        StochasticUniversalSampling sus = new StochasticUniversalSampling(fitness);
        sus.sortFitnessTable();
        assertArrayEquals(new int[][] {{9, 1}, {3, 0}, {1, 2}}, sus.ary_fitness);
        // The constructor copies into its own table, so sorting leaves the input array unchanged.
        assertArrayEquals(new int[] {3, 9, 1}, fitness);
    }
}
