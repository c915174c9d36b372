/*
 * Scores team assignments for an evolutionary algorithm: data gives each person a gender, grade
 * and ability, and each of N genomes assigns every person a team index. init fills genomes with
 * random team indices. For one genome at a time, CountNumbers tallies team sizes and per-team
 * histograms into the shared team arrays. It turns each variance into a score 1/(variance+1) and
 * adds a weighted sum into the caller's point array. The variance helpers read those shared
 * arrays, so their results describe whichever genome was tallied last.
 */
package ea;

import java.util.Random;

public abstract class EA {
	/**
	 * One row per person in gene order; CountNumbers reads data[person] for person 0 up to
	 * L/COURSE-1. Each column must stay below MAX_GENDER, MAX_GRADE and MAX_ABILITY respectively,
	 * because it indexes the histograms.
	 */
	int[][] data;
	{
		// per person: {gender, grade, ability}
		data=new int[][] {
			{0,0,1},
			{0,1,2},
			{1,3,3},
			{1,5,4},
			{0,0,1},
			{0,1,2},
			{1,3,3},
			{1,5,4},
			{0,0,1},
			{0,1,2},
			{1,3,3},
			{1,5,4},
			{0,0,1},
			{0,1,2},
			{1,3,3},
			{1,5,4},
			{0,0,1},
			{0,1,2},
			{1,3,3},
			{1,5,4},
			{0,0,1},
			{0,1,2},
			{1,3,3},
			{1,5,4},
			{0,0,1},
			{0,1,2},
			{1,3,3},
			{1,5,4},
			{0,0,1},
			{0,1,2},
			{1,3,3},
			{1,5,4},
			{0,0,1},
			{0,1,2},
			{1,3,3},
			{1,5,4},
			{0,0,1},
			{0,1,2},
			{1,3,3},
			{1,5,4},
			{0,0,1},
			{0,1,2},
			{1,3,3},
			{1,5,4},
			{0,0,1},
			{0,1,2},
			{1,3,3},
			{1,5,4},
			{0,0,1},
			{0,1,2},
			{1,3,3},
			{1,5,4},
			{0,0,1},
			{0,1,2},
			{1,3,3},
			{1,5,4},
			{0,0,1},
			{0,1,2},
			{1,3,3},
			{1,5,4},
			{0,0,1},
			{0,1,2},
			{1,3,3},
			{1,5,4},
			{0,0,1},
			{0,1,2},
			{1,3,3},
			{1,5,4},
			{0,0,1},
			{0,1,2},
			{1,3,3},
			{1,5,4},
			{0,0,1},
			{0,1,2},
			{1,3,3},
			{1,5,4},
			{0,0,1},
			{0,1,2},
			{1,3,3},
			{1,5,4},
			{0,0,1},
			{0,1,2},
			{1,3,3},
			{1,5,4},
			{0,0,1},
			{0,1,2},
			{1,3,3},
			{1,5,4},
			{0,0,1},
			{0,1,2},
			{1,3,3},
			{1,5,4},
			{0,0,1},
			{0,1,2},
			{1,3,3},
			{1,5,4},
			{0,0,1},
			{0,1,2},
			{1,3,3},
			{1,5,4},
			{0,0,1},
			{0,1,2},
			{1,3,3},
			{1,5,4},
			{0,0,1},
			{0,1,2},
			{1,3,3},
			{1,5,4},
			{0,0,1},
			{0,1,2},
			{1,3,3},
			{1,5,4},
			{0,0,1},
			{0,1,2},
			{1,3,3},
			{1,5,4},
			{0,0,1},
			{0,1,2},
			{1,3,3},
			{1,5,4},
			{0,0,1},
			{0,1,2},
			{1,3,3},
			{1,5,4},
			{0,0,1},
			{0,1,2},
			{1,3,3},
			{1,5,4},
		};
	}
	int N = 10;// popsize
	int COURSE = 1;// 課目 成績、性別等
	int HUMAN = 128;// 人数
	int TEAM = 4;// チーム数
	/**
	 * Relies on HUMAN and COURSE being set first, which holds because instance fields initialize
	 * in textual order; gene and gene_next likewise need N and L.
	 */
	int L = HUMAN * COURSE;
	int[][] gene = new int[N][L];
	int[][] gene_next = new int[N][L];
	int gen;
	int gen_last = 100000;
	Random random = new Random();
	int[] team=new int[TEAM];
	double[] fitness = new double[N];

	int MAX_GENDER=2;
	int MAX_GRADE=10;
	int MAX_ABILITY=5;

	double[][] member=new double[N][COURSE];
	double[][] gender=new double[N][COURSE];
	double[][] grade=new double[N][COURSE];
	double[][] ability=new double[N][COURSE];

	int[][] gender_team=new int[TEAM][MAX_GENDER];
	int[][] grade_team=new int[TEAM][MAX_GRADE];
	int[][] ability_team=new int[TEAM][MAX_ABILITY];
	double memberWeight = 1.0;
	double genderWeight = 0.1;
	double gradeWeight = 0.1;
	double abilityWeight = 0.1;
	double groupWeight = 0.05;

	double varianceScale = 1.0;
	/**
	 * Returned as the variance of a team with no members, giving a score term of 1/(-5+1) = -0.25
	 * instead of the up to 1.0 a populated team can earn.
	 */
	double penalty = -5.0;

	void init(int[][] gene) {
		for (int i = 0; i < N; i++) {
			for (int j = 0; j < L; j++) {
				// Yields a team index from 0 to TEAM-1; for example 0.4237*100 = 42.37, 42.37 % 4
				// = 2.37, truncated to 2.
				gene[i][j] = (int) (random.nextDouble() * 100 % TEAM);
			}
		}
	}
	abstract void evaluate();

	abstract void evolve();

	/**
	 * point[j] is increased, not set, so callers must zero it first. The member, gender, grade and
	 * ability arrays are replaced on each call and only column 0 is filled.
	 */
	void CountNumbers(int course, int[][] gene,double[] point) {
		double members_variance;
		double gender_variance;
		double grade_variance;
		double ability_variance;
		double gender_group_variance;
		double grade_group_variance;
		double ability_group_variance;
		member=new double[N][COURSE];
		gender=new double[N][COURSE];
		grade=new double[N][COURSE];
		ability=new double[N][COURSE];
		//init
		for(int j=0;j<N;j++){
			for(int i=0;i<team.length;i++){
				team[i]=0;
			}
			// Histograms are reallocated per genome so counts from the previous genome do not
			// carry over; team is cleared just above for the same reason.
			gender_team=new int[TEAM][MAX_GENDER];
			grade_team=new int[TEAM][MAX_GRADE];
			ability_team=new int[TEAM][MAX_ABILITY];
			int person=0;
			members_variance=0.0;
			gender_variance=0;
			grade_variance=0.0;
			ability_variance=0.0;
			gender_group_variance=0.0;
			grade_group_variance=0.0;
			ability_group_variance=0.0;
			//人数、ジェンダ、成績等の集計
			for (int i = course; i < L; i=i+COURSE) {
				// Gene i holds the team of person number person; with COURSE 1 and course 0, gene
				// 5 is person 5's team, and that team's size and its gender, grade and ability
				// bins each gain one.
				int t = gene[j][i];
				team[t]++;
				gender_team[t][data[person][0]]++;
				grade_team[t][data[person][1]]++;
				ability_team[t][data[person][2]]++;
				person++;
			}
			// 人数の評価
			members_variance+=1.0/(varianceScale*getMembersVariance()+1.0);
			// Each per-team term is at most 1, so each sum reaches at most TEAM; an empty team
			// adds -0.25 to all three sums.
			for (int i = 0; i < TEAM; i++) {
				// ジェンダーの評価
				gender_variance+=1.0/(varianceScale*getGender_TeamVariance(i)+1.0);
				// 成績の評価
				grade_variance+=1.0/(varianceScale*getGrade_TeamVariance(i)+1.0);
				// 能力の評価
				ability_variance+=1.0/(varianceScale*getAbility_TeamVariance(i)+1.0);
			}

			// Group terms are not multiplied by varianceScale, unlike the per-team terms above.
			gender_group_variance=1.0/(getGender_GroupVariance()+1.0);
			grade_group_variance=1.0/(getGrade_GroupVariance()+1.0);
			ability_group_variance=1.0/(getAbility_GroupVariance()+1.0);
			member[j][0]=members_variance;
			gender[j][0]=gender_variance;
			grade[j][0]=grade_variance;
			ability[j][0]=ability_variance;
			// With every term perfect the point is 1.0 + 0.1*4*3 + 0.05*3 = 2.35.
			point[j] += getEvaluateFitnessPoint(members_variance,gender_variance,grade_variance,ability_variance,gender_group_variance,grade_group_variance,ability_group_variance);
		}

	}

	//util
	int getGradeNullPlace(int x) {
		// Counts leading nonzero entries of grade[x], the per-genome score row rather than a team
		// histogram, stopping at the first zero.
		int index = 0;
		for (int i = 0; i < grade[x].length; i++) {
			if (grade[x][i] != 0) {
				index++;
			} else {
				break;
			}
		}
		return index;
	}

	int getAbilityNullPlace(int x) {
		int index = 0;
		for (int i = 0; i < ability[x].length; i++) {
			if (ability[x][i] != 0) {
				index++;
			} else {
				break;
			}
		}
		return index;
	}

	//teamの平均値
	double getMembersAvg(){
		double sum=0.0;
		for(int i=0;i < team.length;i++){
			sum+=team[i];
		}
		return sum/TEAM;
	}

	//成績の平均値
	double getGradeAvg(int team){
		// The parameter indexes a genome row of grade; with no leading nonzero entries the average
		// is 0.
		double sum=0.0;
		double avg=0.0;
		if(getGradeNullPlace(team) > 0 ){
			for(int i=0;i<getGradeNullPlace(team);i++){
				sum+=grade[team][i];
			}
			avg=sum/getGradeNullPlace(team);
		}else{
			avg=sum;
		}
		return avg;
	}

	//能力の平均値
	double getAbilityAvg(int team){
		double sum=0.0;
		double avg=0.0;
		if(getAbilityNullPlace(team) > 0 ){
			for(int i=0;i<getAbilityNullPlace(team);i++){
				sum+=ability[team][i];
			}
			avg=sum/getAbilityNullPlace(team);
		}else{
			avg=sum;
		}
		return avg;
	}

	//各チームの人数分散(チーム同士が同じくらいの人数にする)
	double getMembersVariance(){
		double sum=0.0;
		double delta = 0.0;
		for(int i=0;i < team.length;i++){
			delta = team[i] - getMembersAvg();
			sum+=delta*delta;
		}
		return sum/TEAM;
	}
	//成績の分散
	double getGradeVariance(int team){
		// Population variance over the same leading entries, or penalty when there are none.
		double sum=0.0;
		double var = 0.0;
		if(getGradeNullPlace(team) > 0 ){
			double delta = 0.0;
			for(int i=0;i < getGradeNullPlace(team) ;i++){
				delta = grade[team][i] - getGradeAvg(team);
				sum+=delta*delta;
			}
			var = sum/getGradeNullPlace(team) ;
		}else{
			var = penalty;
		}
		return var;
	}
	//能力の分散
	double getAbilityVariance(int team){
		double sum=0.0;
		double var = 0.0;
		if(getAbilityNullPlace(team) > 0 ){
			double delta = 0.0;
			for(int i=0;i < getAbilityNullPlace(team) ;i++){
				delta = ability[team][i] - getAbilityAvg(team);
				sum+=delta*delta;
			}
			var = sum/getAbilityNullPlace(team) ;
		}else{
			var = penalty;
		}
		return var;
	}

	//gender各チームの分散(チーム同士が同じくらいの男女比になるようにする)
	double getGender_TeamAvg(int team){
		// Integer division truncates: a team of 33 members gives 33/2 = 16 before widening to
		// double.
		int sum=0;
		for(int i=0;i<MAX_GENDER;i++){
			sum+=gender_team[team][i];
		}
		return sum/MAX_GENDER;
	}
	/**
	 * A team whose bins are all zero has no members and gets penalty; otherwise bins of 20 and 12
	 * give mean 16 and variance (16+16)/2 = 16.
	 */
	double getGender_TeamVariance(int team){
		double sum=0.0;
		double var = 0.0;
		double delta = 0.0;
		boolean flag = false;
		for(int i=0;i < MAX_GENDER;i++){
			if(gender_team[team][i] != 0){
				flag = true;
				break;
			}
		}
		if(flag){
			for(int i=0;i < MAX_GENDER;i++){
				delta = gender_team[team][i] - getGender_TeamAvg(team);
				sum+=delta*delta;
			}
			var = sum/MAX_GENDER;
		}else{
			var = penalty;
		}
		return var;

	}
	//各チームの成績分散(チーム同士が同じくらいの成績にする)
	double getGrade_TeamAvg(int team){
		int sum=0;
		for(int i=0;i<MAX_GRADE;i++){
			sum+=grade_team[team][i];
		}
		return sum/MAX_GRADE;
	}
	/**
	 * Grades in data use only bins 0, 1, 3 and 5, so a populated team never reaches variance 0.
	 * Eight people in each gives mean 32/10 = 3 and variance (4*25+6*9)/10 = 15.4.
	 */
	double getGrade_TeamVariance(int team){
		double sum=0.0;
		double var = 0.0;
		double delta = 0.0;
		boolean flag = false;
		for(int i=0;i < MAX_GRADE;i++){
			if(grade_team[team][i] != 0){
				flag = true;
				break;
			}
		}
		if(flag){
			for(int i=0;i < MAX_GRADE;i++){
				delta = grade_team[team][i] - getGrade_TeamAvg(team);
				sum+=delta*delta;
			}
			var = sum/MAX_GRADE;
		}else{
			var = penalty;
		}
		return var;

	}
	//各チームの能力の分散(チーム同士が同じくらいの能力にする)
	double getAbility_TeamAvg(int team){
		int sum=0;
		for(int i=0;i<MAX_ABILITY;i++){
			sum+=ability_team[team][i];
		}
		return sum/MAX_ABILITY;
	}
	/**
	 * Abilities in data run from 1 to 4, leaving bin 0 empty; eight people per ability gives mean
	 * 32/5 = 6 and variance (36+4*4)/5 = 10.4.
	 */
	double getAbility_TeamVariance(int team){
		double sum=0.0;
		double var = 0.0;
		double delta = 0.0;
		boolean flag = false;
		for(int i=0;i < MAX_ABILITY;i++){
			if(ability_team[team][i] != 0){
				flag = true;
				break;
			}
		}
		if(flag){
			for(int i=0;i < MAX_ABILITY;i++){
				delta = ability_team[team][i] - getAbility_TeamAvg(team);
				sum+=delta*delta;
			}
			var = sum/MAX_ABILITY;
		}else{
			var = penalty;
		}
		return var;

	}

	//各グループのチームの性別の分散(グループ同士が同じ性別の比率にする)
	double getGender_GroupVariance(){
		// Variance across teams of each team's truncated mean bin count, which is the team size
		// divided by MAX_GENDER, so it measures how evenly team sizes split.
		double sum = 0.0;
		double var = 0.0;
		double delta = 0.0;
		for(int i=0;i<TEAM;i++){
			delta = getGender_TeamAvg(i) - getGenderGroupAvg(i);
			sum+=delta*delta;
		}
		var = sum/TEAM;
		return var;
	}
	/**
	 * Returns the same mean over all teams whatever the argument is.
	 */
	double getGenderGroupAvg(int team){
		double sum=0.0;
		for(int i=0;i<TEAM;i++){
			sum+=getGender_TeamAvg(i);
		}
		return sum/TEAM;
	}

	//各グループのチームの能力の分散(グループ同士が同じ能力の比率にする)
	double getAbility_GroupVariance(){
		double sum = 0.0;
		double var = 0.0;
		double delta = 0.0;
		for(int i=0;i<TEAM;i++){
			delta = getAbility_TeamAvg(i) - getAbilityGroupAvg(i);
			sum+=delta*delta;
		}
		var = sum/TEAM;
		return var;
	}
	double getAbilityGroupAvg(int team){
		double sum=0.0;
		for(int i=0;i<TEAM;i++){
			sum+=getAbility_TeamAvg(i);
		}
		return sum/TEAM;
	}

	//各グループのチームの成績の分散(グループ同士が同じ成績の比率にする)
	double getGrade_GroupVariance(){
		// Per-team averages are team size divided by MAX_GRADE, truncated, so sizes 32 and 35 both
		// give 3 and such differences do not register.
		double sum = 0.0;
		double var = 0.0;
		double delta = 0.0;
		for(int i=0;i<TEAM;i++){
			delta = getGrade_TeamAvg(i) - getGradeGroupAvg(i);
			sum+=delta*delta;
		}
		var = sum/TEAM;
		return var;
	}
	double getGradeGroupAvg(int team){
		double sum=0.0;
		for(int i=0;i<TEAM;i++){
			sum+=getGrade_TeamAvg(i);
		}
		return sum/TEAM;
	}

	/**
	 * memberWeight 1.0 outweighs 0.1 for each per-team sum and 0.05 for the three group terms
	 * combined, so even team sizes dominate the point.
	 */
	double getEvaluateFitnessPoint(double members,double gender,double grade,double ability,double ggender, double ggrade, double gability){
		return memberWeight*members+
					 genderWeight*gender+
					 gradeWeight*grade+
					 abilityWeight*ability+
					 groupWeight*(ggender+ggrade+gability);
	}

}
