package ea;

public class CriteriaSpecies extends Species{

    double [] gene = new double[N];// 基準値

    CriteriaSpecies(double mut, double std, double crossover,int HUMAN, int TEAM, int COURSE){
        super(mut, std, crossover, HUMAN, TEAM, COURSE);
    }

    @Override
    void selection(){//ルーレット
        StochasticUniversalSampling sus = new StochasticUniversalSampling(fitness);
        sus.sortFitnessTable();
        sus.selectionSUS();

        // A fresh array, so that no parent is overwritten before it is read.
        double [] gene_next = new double[N];
        for(int i=0; i<gene.length; i++)
            gene_next[i] = gene[sus.ary_fitness[i][1]];
        gene = gene_next;
    }

    @Override
    void operation(){
        // 交叉
        if( r.nextDouble() < crossover ){
            select1 = (int)( r.nextDouble()*N );
            select2 = (int)( r.nextDouble()*N );
            // A gene of one value has no loci to exchange, so both take the mean of the two.
            double mean = (gene[select1]+gene[select2])/2.0;
            gene[select1] = mean;
            gene[select2] = mean;
        }

        for(int i=0;i<gene.length;i++){
            // 突然変異発生
            if( r.nextDouble() < mut )
                gene[i] += r.nextGaussian()*std;
        }
    }

    double getGeneAvg(){
        double sum=0;
        for(int i=0; i<N; i++)
            sum += gene[i];
        return sum/N;
    }

}
