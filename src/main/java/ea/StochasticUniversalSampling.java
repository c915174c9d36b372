package ea;

import java.util.Arrays;

public class StochasticUniversalSampling{
    int [][] ary_fitness;// {適応度, 個体番号}

    StochasticUniversalSampling(int [] fitness){
        ary_fitness = new int[fitness.length][2];
        for(int i=0;i<fitness.length;i++){
            ary_fitness[i][0] = fitness[i];
            ary_fitness[i][1] = i;
        }
    }

    /**
     * Sorts the rows in descending order of fitness. Each row moves whole, so column 1 still names
     * the individual.
     */
    void sortFitnessTable(){// ソート
        Arrays.sort(ary_fitness, (a, b) -> Integer.compare(b[0], a[0]));
    }

    /**
     * N pointers spaced total/N apart from one random start in [0, total/N). When the total is 0,
     * every row counts as equally fit, so each row is picked once.
     */
    void selectionSUS(){
        int n = ary_fitness.length;
        double total = 0;
        for(int i=0;i<n;i++)
            total += ary_fitness[i][0];
        double step = (total > 0 ? total : n)/n;
        double start = Species.r.nextDouble()*step;

        int [][] next = new int[n][];
        int k = 0;
        double sum = total > 0 ? ary_fitness[0][0] : 1;
        for(int i=0;i<n;i++){
            double pointer = start + i*step;
            while(sum <= pointer && k < n-1){
                k++;
                sum += total > 0 ? ary_fitness[k][0] : 1;
            }
            next[i] = ary_fitness[k];
        }
        ary_fitness = next;
    }
}
