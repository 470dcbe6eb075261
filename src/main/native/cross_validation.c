/* The native half of ipl.util.NativeTuner: the cross-validation accuracy of an SVM on a vector file. */
#include "svm_problem_file.h"

JNIEXPORT jdouble JNICALL Java_ipl_util_NativeTuner_cross_1validation(JNIEnv *env, jclass cls,
		jcharArray filePath, jint filePathLen, jdouble c, jdouble g, jint crossValFolds)
{
	char *path = to_path(env, filePath, filePathLen);
	struct svm_problem prob;
	struct svm_parameter param;
	double accuracy = 0;
	set_parameters(&param, c, g, 0);
	if (!read_problem(path, &prob)) {
		throw_error(env, "No training vectors in", path);
	} else {
		const char *error = svm_check_parameter(&prob, &param);
		if (error != NULL) {
			throw_error(env, error, path);
		} else {
			double *target = malloc(sizeof(double) * prob.l);
			int correct = 0;
			svm_cross_validation(&prob, &param, crossValFolds, target);
			for (int i = 0; i < prob.l; i++)
				if (target[i] == prob.y[i])
					correct++;
			accuracy = 100.0 * correct / prob.l;
			free(target);
		}
		free_problem(&prob);
	}
	free(path);
	return accuracy;
}
