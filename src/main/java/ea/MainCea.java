/*
 * Runs an experiment from the command line. It builds one Cea from three numeric arguments, then
 * runs 30 trials that each re-initialise that Cea and step it from generation 1 while gen stays
 * below gen_last. Each generation is evaluated, printed and written as one space-separated line
 * before evolve runs, so every line describes the population before it changes. Output goes to a
 * directory named by the date, the arguments and cea.HUMAN.
 */
package ea;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MainCea{
    public static void main(String[] args) throws IOException{
        // args must hold at least three parseable numbers, or parsing throws before any file is
        // created.
        Cea cea = new Cea(Double.parseDouble(args[0]), Double.parseDouble(args[1]), Double.parseDouble(args[2]));

        Date date = new Date();
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy_MM_dd");
        File newdir = new File("/home/someuser/Result/"+sdf.format(date)+"/"+args[0]+"_"+args[1]+"_"+args[2]+"_CEA"+cea.HUMAN+"/");
		if(!newdir.exists()) {
		    newdir.mkdirs();
		}        // フォルダ作成

        int trial=30;
        for(int j=0;j<trial;j++){
            String filename="result"+j+".dat";
            File file = new File(newdir, filename);   // ファイル作成

            if (!file.exists()) {
                file.createNewFile();
            }    // ファイルが存在しないならファイルを作成
            // Append mode: rerunning on the same date with the same arguments adds lines to the
            // existing result files rather than replacing them.
            FileWriter filewriter = new FileWriter(file, true); 
            cea.init();     // 初期化
            cea.gen=1;      // 最初の世代数

        
        while(cea.gen<cea.gen_last){
            cea.evaluate();           // 各グループの適応度を評価
            cea.printstatus();        // 各グループの適応度を表示する
            String str="";
            // The best-point individual's genes are joined with no separator.
            for(int i=0;i<cea.L;i++)
                str+=cea.sol.gene[cea.sol.getMaxPointGeneIndex()][i];

            double sum=cea.member[cea.sol.getMaxPointGeneIndex()][0]+cea.gender[cea.sol.getMaxPointGeneIndex()][0]+
                    cea.grade[cea.sol.getMaxPointGeneIndex()][0]+cea.ability[cea.sol.getMaxPointGeneIndex()][0];
            
            filewriter.write(cea.gen+" "+cea.sol.getMaxPoint()+" "+cea.sol.getFitnessAvg()+" "+cea.cri.getAvgFitness()+" "+
    		cea.sol.getPointAvg()+" "+cea.cri.getGeneAvg()+" "+
		    cea.member[cea.sol.getMaxPointGeneIndex()][0]+" "+
            cea.gender[cea.sol.getMaxPointGeneIndex()][0]+" "+
            cea.grade[cea.sol.getMaxPointGeneIndex()][0]+" "+
            cea.ability[cea.sol.getMaxPointGeneIndex()][0]+" "+
			sum+" "+str);
            filewriter.write("\n");    
            cea.evolve();
            cea.gen++;
        }
        filewriter.close();
        }
    }
}
