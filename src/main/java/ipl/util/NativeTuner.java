/*
 * Searches a grid of SVM c and gamma values for the pair with the highest cross-validation
 * accuracy, scoring each pair through a native library loaded when the class is initialised. main
 * turns a parameter string into exponent ranges and a fold count, asks the user for a training
 * vectors file, and calls the public tune. That method runs the private grid search, then writes
 * the ranges and the best result to a stream.
 */
package ipl.util;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.StringTokenizer;

import javax.swing.JFileChooser;

public class NativeTuner {

	
	static {
		// The path is resolved against the working directory, so the program must start from the
		// folder holding lib/native; mapLibraryName adds the platform's prefix and suffix.
		System.load(new java.io.File("./lib/native/" + System.mapLibraryName("cross_validation")).getAbsolutePath());
	}
	
	/**
	 * Takes the path as a char array with its length, the actual c and gamma rather than
	 * exponents, and the fold count; tune treats a higher return value as better accuracy.
	 */
	public static native double cross_validation(char[] filePath, int filePathLen,	double c, double g, int crossValFolds);	
	
	

	/**
	 * Ends the process with status 1, so callers never continue past it.
	 */
	private static void printParametersAndExit(String message) {
		System.err.println(message);
		System.err.println();
		System.err.println();
		System.err.println(" e.g. java ipl.sentence_splitter.Tuner [-c from:to:step -g from:to:step -v fold-num]");
		System.err.println();
		System.err.println("-c");
		System.err.println("\tThe parameter c of svm\t\tdefault 0:5:1");
		System.err.println("-g");
		System.err.println("\tThe parameter gamma of svm\tdefault -5:5:1");
		System.err.println("-v");
		System.err.println("\tv-fold cross validation\t\tdefault 5");
		System.err.println();
		System.exit(1);
	}
	
	/**
	 * x and y step through exponents of two, and each pair is scored at 2^x and 2^y. With c 0:5:1
	 * and g -5:5:1 that is 6 × 11 = 66 native calls. Returns {best c, best gamma, best accuracy}.
	 */
	private double[] tune(String	trainVectorsPath, 
			double cfrom,	double cto,	double cstep,	double gfrom,	double gto,	double gstep,	int crossValFolds ) {
		double acc = 0;
		
		double max = 0;
		double maxc = 0;
		double maxg = 0;
	
		
		for(double x = cfrom; x <= cto; x += cstep){
			for(double y = gfrom; y <= gto; y += gstep){
				acc = NativeTuner.cross_validation(trainVectorsPath.toCharArray(),	trainVectorsPath.length(),	Math.pow(2, x), Math.pow(2,	y),	crossValFolds);
				// The strict comparison keeps the first pair that reaches the top accuracy; if no
				// score exceeds 0, the result stays {0, 0, 0}.
				if(acc >max){
					max = acc;
					maxc = Math.pow(2, x);
					maxg = Math.pow(2, y);
				}
				System.out.println("\n");
				System.out.println(x + " " + y + " " + acc + " | " + maxc + " "	+ maxg	+ " " + max);
				System.out.println("*************************************************************");
				
			}
		}
		System.out.println("\n\n");
		System.out.println("c = " + maxc);
		System.out.println("g = " + maxg);
		System.out.println("accuracy = " + max);
		return new double[]{maxc,maxg,max};
	}
	
	
	/**
	 * The caller owns pOut and must close it.
	 */
	public double[] tune(String trainVecsFile, double cFrom, double cTo, double cStep, double gFrom, double gTo, double gStep, int crossValFolds, PrintStream pOut){
		double[] results = tune(trainVecsFile, cFrom, cTo, cStep, gFrom, gTo, gStep, crossValFolds);
		//Writting results to the pointed output stream
		pOut.println("Step of c: " + cStep + ", from power o c: " + cFrom + ", to power o c: " + cTo);
		pOut.println("Step of gamma: " + gStep + ", from power o gamma: " + gFrom + ", to power o gamma: " + gTo);
		pOut.println("Cross validation folds: " + crossValFolds);
		pOut.println("___________________________________________");
		pOut.println("C: " + results[0]);
		pOut.println("Gamma: " + results[1]);
		pOut.println("Accuracy: " + results[2]);
		
		//finaly we extract the new power-intervals finding the maximum results
		cFrom = Math.log(results[0])/Math.log(2) - 1;
		cTo = Math.log(results[0])/Math.log(2) + 1;
		gFrom = Math.log(results[1])/Math.log(2) - 1;
		gTo = Math.log(results[1])/Math.log(2) + 1;
		return results;
	}
	
	
	public static void main(String[] args) {
		//Hard-coded parameter string used in place of the command-line arguments
		String s = "-c 0:5:1 -g -5:5:1 -v 5";
		
		
		// Splits the fixed string on whitespace into flag and value tokens, which replace the
		// command-line arguments.
		StringTokenizer ss = new StringTokenizer(s);
		args = new String[ss.countTokens()];
		for(int i = 0; ss.hasMoreElements(); i++){
			args[i] = ss.nextToken();
		}
			
		// Tokens must come in flag and value pairs, so an odd count cannot be valid.
		if (args.length % 2 == 1)
			printParametersAndExit("Invalid parameters number!");

		double cfrom = 0, cto = 5, cstep = 1;
		double gfrom = -5, gto = 5, gstep = 1;
		int v = 5; // default value

		for (int i = 0; i < args.length; i += 2) {
			if (args[i].length() != 2)
				printParametersAndExit("Invalid parameters!");
			if (args[i].charAt(0) != '-')
				printParametersAndExit("Invalid parameters!");

			char param = args[i].charAt(1);
			StringTokenizer strTok;
			
			switch (param) {
			case 'c':
				// The value is from:to:step in exponents of two; for example, 0:5:1 means c runs
				// from 2^0 = 1 to 2^5 = 32.
				strTok = new StringTokenizer(args[i+1], ":");
				if(strTok.countTokens() != 3)
					printParametersAndExit("Invalid parameter c!");
				cfrom = Double.parseDouble(strTok.nextToken());
				cto =   Double.parseDouble(strTok.nextToken());	
				cstep = Double.parseDouble(strTok.nextToken());
				break;
			case 'g':
				strTok = new StringTokenizer(args[i+1], ":");
				if(strTok.countTokens() != 3)
					printParametersAndExit("Invalid parameter g!");
				gfrom = Double.parseDouble(strTok.nextToken());
				gto =   Double.parseDouble(strTok.nextToken());	
				gstep = Double.parseDouble(strTok.nextToken());
				break;
			case 'v':
				v = Integer.parseInt(args[i+1]);
				// Cross validation needs at least two folds.
				if(v < 2)
					printParametersAndExit("v must >= 2");
				break;
			default:
				printParametersAndExit("Invalid parameters!");
				break;
			}
		}
		NativeTuner tuner = new NativeTuner();
		
		JFileChooser jCh = new JFileChooser("..");
		jCh.setDialogTitle("Chose Classifer file");
		jCh.setFileSelectionMode(JFileChooser.FILES_ONLY);
		
		if(jCh.showDialog(null, "ok") == JFileChooser.APPROVE_OPTION){
			try {
				// Only the file name is used, so the results land in the working directory rather
				// than beside the chosen file.
				PrintStream pOut = new PrintStream(new FileOutputStream(jCh.getSelectedFile().getName() + ".tuneResults"));
				long start = System.currentTimeMillis();
				tuner.tune(jCh.getSelectedFile().getCanonicalPath(), cfrom, cto, cstep, gfrom, gto, gstep, v, pOut);
				System.out.println(jCh.getSelectedFile().getName() + " Tuned. " + "\n" + 
						"Time needed: " + Constants.toDigitalTimeString(start) + "\n" +
						"Results saved in file: " + jCh.getSelectedFile().getName() + ".tuneResults");
				pOut.close();
			} catch (IOException ex) {
				ex.printStackTrace();
			} 
		}
	}
}
