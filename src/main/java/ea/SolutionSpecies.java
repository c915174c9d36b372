/*
 * Holds N integer genomes of length L, whose genes mutation fills with team numbers in [0, TEAM).
 * It implements the two steps that Species.stopandgo calls in order. selection resamples whole
 * genomes by stochastic universal sampling over fitness. operation then applies at most one
 * two-point crossover between two randomly chosen genomes, followed by per-gene mutation.
 */
package ea;

public class SolutionSpecies extends Species{

    /**
     * This initialiser runs after the Species constructor, so L is already HUMAN * COURSE here.
     */
    int [][] gene = new int[N][L];// 学生の配置
    int [][] gene_next = new int[N][L];
    
    SolutionSpecies(double mut, double std, double crossover,int HUMAN, int TEAM, int COURSE){
        super(mut, std, crossover, HUMAN, TEAM, COURSE);

        for(int i=0;i<gene.length;i++){
            for(int j=0;j<gene[i].length;j++){
                gene[i][j]=0;
            }   fitness[i]=0;
        }   
    }

    @Override
    void selection(){//ルーレット
        StochasticUniversalSampling sus = new StochasticUniversalSampling(fitness);
        sus.sortFitnessTable();
        sus.selectionSUS();

        // gene is gene_next after the last selection, so copy into a fresh array.
        gene_next = new int[N][L];
        for(int i=0; i<gene.length; i++){
            // Column 1 of each sampled row is used as the index of the genome to copy.
            int parent=sus.ary_fitness[i][1];
            for(int j=0;j<gene[parent].length;j++){
                gene_next[i][j] = gene[parent][j];
            }
        }
        gene = gene_next;
    }

    @Override
    void operation(){
        // 交叉
        if( r.nextDouble() < crossover ){
            select1 = (int)( r.nextDouble()*N );
            select2 = (int)( r.nextDouble()*N );
            // 位置選択
            position1 = (int)( r.nextDouble()*L );
            position2 = (int)( r.nextDouble()*L );
            
            int tmp=0;
            // The swap makes [position1, position2) ascending; equal positions exchange nothing.
            if(position1 >position2){
                tmp=position1;
                position1 = position2;
                position2=tmp;
            }

            replace_st1 = new int[L];
            replace_st2 = new int[L];
            // 交換
            for(int i=position1 ; i<position2 ; i++){
                replace_st1[i]=gene[select1][i];
                replace_st2[i]=gene[select2][i];

                gene[select1][i] = replace_st2[i];
                gene[select2][i] = replace_st1[i];
            }
        }

        for(int i=0;i<gene.length;i++){
            for(int j=0;j<L;j++){
                // 突然変異発生
                if( r.nextDouble() < mut )   
                    gene_next[i][j]=(int)(r.nextDouble()*100.0%TEAM); 
            }
        }
        gene=gene_next;
    }

    double getMaxPoint(){//最大ポイント
        double max = point[0];
        for(int i=1;i<N;i++){
                if( point[i]>max){
                    max = point[i];
                }
        }    return max;
    }

}
