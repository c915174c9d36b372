/*
 * Coevolves two populations: solutions whose genes give each person a team index, and criteria
 * seeded from the solutions' first scores. Each generation, evaluate scores the solutions into
 * sol.point through CountNumbers and derives both species' fitness from those points. printstatus
 * then logs the best solution, and evolve advances each species against the other's average
 * fitness.
 */
package ea;

public class Cea extends EA{
	//coevolution
	int[][] ary_fitness = new int[N][2];
	int[][] next_ary =new int[N][2];
	SolutionSpecies sol;
	CriteriaSpecies cri;

	public Cea(double mut, double std, double crossover) {
		// HUMAN, TEAM and COURSE already hold their EA values here, because superclass field
		// initializers run before this constructor body.
		sol = new SolutionSpecies(mut, std, crossover, HUMAN, TEAM, COURSE);
		cri = new CriteriaSpecies(mut, std, crossover, HUMAN, TEAM, COURSE);
	}

	void init() {
		super.init(sol.gene);
		evaluate();
		for (int i = 0; i < N; i++) {
			cri.gene[i] = sol.point[i];
		}
	}

	void go() {
		for (gen = 1; gen <= gen_last; gen++) {
			evaluate();
			printstatus();
			evolve();
		}

	}

	void evolve() {
		sol.stopandgo(cri.getAvgFitness());
		cri.stopandgo(sol.getAvgFitness());
	}

	void printstatus() {
		System.out.print(gen + " ");
		System.out.print(sol.getMaxPoint() + " " +sol.getFitnessAvg()+" "+cri.getAvgFitness()+" ");
		System.out.print(sol.getPointAvg()+" "+cri.getGeneAvg()+" ");
		System.out.print(member[sol.getMaxPointGeneIndex()][0]+" "+gender[sol.getMaxPointGeneIndex()][0]+" "+grade[sol.getMaxPointGeneIndex()][0]+" "+ability[sol.getMaxPointGeneIndex()][0]+" ");
		// The first operand is a double, so the four scores are added numerically before any
		// string append, printing their unweighted sum.
		System.out.print(member[sol.getMaxPointGeneIndex()][0]+gender[sol.getMaxPointGeneIndex()][0]+grade[sol.getMaxPointGeneIndex()][0]+ability[sol.getMaxPointGeneIndex()][0]+" ");
		for (int i = 0; i < L; i++)
			System.out.print(sol.gene[sol.getMaxPointGeneIndex()][i]);
		System.out.println();
	}

	void evaluate() {
		for (int i = 0; i < N; i++) {
			sol.fitness[i] = 0;
			cri.fitness[i] = 0;
			// Points must be zeroed each generation because CountNumbers adds into them with +=
			// rather than assigning.
			sol.point[i]=0.0;
		}
		CountNumbers(0,sol.gene,sol.point);
		for (int i = 0; i < N; i++) {
			sol.fitness[i] = sol.getReachParamNumbers(sol.point,cri.gene,i);
			cri.fitness[i] = cri.getReachSolNumbers(sol.point,cri.gene,i);
		}
	}

	double getMaxFitness(){
		double max=sol.point[0];
		for(int i=1;i<N;i++){
			if(sol.point[i]>max){
				max=sol.point[i];
			}
		}
		return max;
	}
}
