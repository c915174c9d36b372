/*
 * Supplies the shared state and helpers of an evolving population. This covers a fixed size N of
 * 10, genome length L = HUMAN * COURSE, parallel per-individual fitness and point arrays, and
 * crossover fields. stopandgo gates evolution with two thresholds and, when it runs, calls the
 * subclass's selection and then operation. The other methods report averages, maxima, counts and
 * best indices from fitness, point or a caller-supplied grade table.
 */
package ea;

import java.util.Arrays;
import java.util.Random;

public abstract class Species{
    int N=10;// 個体数
    int HUMAN;// 生徒数
    int TEAM;// チーム数
    int COURSE;// 科目数
    int L;// One personal want to team 
    static Random r = new Random();
    double mut;// 突然変異確率
    double std;// standard
    boolean isGo;// 動かすのか止めるのか
    double std1=0;
    double std2=0;
    double crossover;// 交叉確率
    
    // 交叉
    int select1; // 親個体：使う集団
    int select2; // 親個体：上に同じく
    int position1; // 使う遺伝子座
    int position2; // 上に同じく

    int [] fitness = new int[N];
    double[] point = new double[N];
    /**
     * Field initialisers run before the constructor body sets L, so these start as empty arrays.
     */
    int[] replace_st1 = new int[L];
    int[] replace_st2 = new int[L];

    int[] evaluate = new int[N];//評価値
    
    Species(double mut, double std, double crossover, int HUMAN, int TEAM, int COURSE){
        isGo = true;// 動作させる

        this.HUMAN = HUMAN;
        this.TEAM = TEAM;
        this.COURSE = COURSE;
        L = HUMAN * COURSE;// 生徒数 × 科目数
        this.mut = mut;
        this.std=std;
        this.crossover = crossover;
    }

    abstract void selection();
    abstract void operation();

    double getAvgFitness(){
        double sum=0;
        double avg=0;
        for(int i=0; i<fitness.length; i++){
            sum += fitness[i];
        }   avg = sum/fitness.length;
        return avg;
    }

    void getisGo(){
        System.out.println(isGo);
    }

    /**
     * 適応度の平均に応じて進化を止めるか続けるかを決める
     */
    void stopandgo(double avg){
        // Evolution stops once avg falls to std1 or below, and resumes only when avg exceeds std2.
        // Both are 0, so it halts on avg <= 0 and restarts on avg > 0.
        if(isGo){
            if(avg<=std1){   
                isGo=false;
            }
            else{
                isGo=true;
                selection();
                operation();
            }
        }
        else{
            if(avg>std2){   
                isGo = true;
                selection();        // 選択
                operation();        //交叉＆突然変異
            }
            else{
                isGo=false;
            }
        }
    }

    void sortFitnessTable(){// ソート
        int tmp[] = new int[fitness.length];
        // Arrays.sort orders ascending in place, and the loop copies the result in reverse, so
        // {3,9,5} becomes {9,5,3}.
        Arrays.sort(fitness);
        int index = 0;
        for(int i=fitness.length-1;i>=0;i--){
                tmp[index] = fitness[i];
            index++;
        }   fitness = tmp;
    }

    double getTotalFitness(){
        double total=0;
        for(int i=0;i<fitness.length;i++)
            total += fitness[i];
        return total;
    }

    /**
     * Counts the Cri entries strictly below Sol[x]; for example, Sol[x]=5 against 3, 7, 4 counts
     * 2.
     */
    int getReachParamNumbers(double[] Sol,double[] Cri,int x){
        int n=0;
        for(int i=0;i<N;i++){
            if(Sol[x] >Cri[i]) n++;
        }   return n;
    }

    int getReachSolNumbers(double[] Sol,double[] Cri,int x){
        int n=0;
        for(int i=0;i<N;i++){
            if(Sol[i]<Cri[x])   n++;
        }   return n;
    }

    double getPoint(int x){
        return point[x];
    }

    double getFitnessAvg(){
        int sum=0;
        for(int i=0;i<N;i++)
            sum +=fitness[i];
        return (double)sum/N;
    }

    int getGradeNullPlace(int x, int [][] grade){
        int index=0;
        // A zero ends the used part of the row: {3,5,0,2} returns 2, and the 2 after the zero is
        // ignored.
        for(int i=0; i<grade[x].length && grade[x][i]!=0; i++)
            index++;
        return index;
    }

    /**
     * Population variance over the leading nonzero entries: {2,4,0} has mean 3 and variance
     * ((2-3)^2+(4-3)^2)/2 = 1. A row starting with zero gives 0/0, which is NaN.
     */
    double getGradeVariance(int t, int [][] grade){
        double sum=0, delta=0;
        for(int i=0;i<getGradeNullPlace(t, grade);i++){
            delta = grade[t][i]-getGradeAvg(t, grade);
            sum += delta*delta;
        }   return sum/getGradeNullPlace(t, grade);
    }

    double getPointAvg(){
        double sum=0;
        for(int i=0; i<N; i++){
            sum += point[i];
        }   return sum/N;
    }

    double getGradeAvg( int t, int [][] grade){
        double sum=0;
        for(int i=0; i<getGradeNullPlace(t, grade); i++)
            sum += grade[t][i];
        return sum/getGradeNullPlace(t, grade);
    }

    /**
     * Ties keep the earliest index, because only a strictly greater value replaces the current
     * best.
     */
    int getMaxFitnessGeneIndex(){//最大適応度の場所
        int max = fitness[0];
        int index = 0;
        for(int i=1;i<N;i++){
                if( fitness[i]>max){
                    max = fitness[i];
                    index = i;
                }
        }    return index;
    }

    int getMaxFitness(){//最大適応度
        int max = fitness[0];
        for(int i=1;i<N;i++){
                if( fitness[i]>max){
                    max = fitness[i];
                }
        }    return max;
    }
    
    int getMaxPointGeneIndex(){//最大ポイントの場所
        double max = point[0];
        int index = 0;
        for(int i=1;i<N;i++){
            if( point[i]>max){
                max = point[i];
                index = i;
            }
        }    return index;
    }

}
