/* The native half of ipl.util.NativeTrainer: trains an SVM on a vector file and saves the model. */
#include "svm_problem_file.h"

JNIEXPORT void JNICALL Java_ipl_util_NativeTrainer_train(JNIEnv *env, jclass cls,
		jcharArray vectorsPath, jint vectorsPathLength, jcharArray modelPath, jint modelPathLength,
		jint featureCount, jboolean probability, jdouble C, jdouble gamma)
{
	/* only a default gamma would need featureCount */
	char *vectors = to_path(env, vectorsPath, vectorsPathLength);
	char *model_file = to_path(env, modelPath, modelPathLength);
	struct svm_problem prob;
	struct svm_parameter param;
	set_parameters(&param, C, gamma, probability ? 1 : 0);
	if (!read_problem(vectors, &prob)) {
		throw_error(env, "No training vectors in", vectors);
	} else {
		const char *error = svm_check_parameter(&prob, &param);
		if (error != NULL) {
			throw_error(env, error, vectors);
		} else {
			struct svm_model *model = svm_train(&prob, &param);
			if (svm_save_model(model_file, model) != 0)
				throw_error(env, "Can't save the model", model_file);
			svm_free_and_destroy_model(&model);
		}
		free_problem(&prob);
	}
	free(vectors);
	free(model_file);
}
