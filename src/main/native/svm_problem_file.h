/*
 * Reads a training-vector file ("label index:value ...", one vector a line) into a libsvm
 * problem, and the JNI helpers that the trainer and the cross validation share.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <libsvm/svm.h>

/* Turns the char[] of a path and its length into a C string; the caller frees it. */
static char *to_path(JNIEnv *env, jcharArray chars, jint len)
{
	jchar *buf = malloc(sizeof(jchar) * (len > 0 ? len : 1));
	(*env)->GetCharArrayRegion(env, chars, 0, len, buf);
	jstring str = (*env)->NewString(env, buf, len);
	free(buf);
	const char *utf = (*env)->GetStringUTFChars(env, str, NULL);
	char *path = strdup(utf);
	(*env)->ReleaseStringUTFChars(env, str, utf);
	return path;
}

static void throw_error(JNIEnv *env, const char *message, const char *path)
{
	char text[4096];
	snprintf(text, sizeof(text), "%s: %s", message, path);
	(*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/RuntimeException"), text);
}

/* Fills prob from the file; returns 0 when the file can't be read or holds no vector. */
static int read_problem(const char *path, struct svm_problem *prob)
{
	FILE *fp = fopen(path, "r");
	if (fp == NULL)
		return 0;
	size_t cap = 1024, len = 0;
	char *line = NULL;
	size_t line_cap = 0;
	int rows = 0, rows_cap = 64;
	prob->y = malloc(sizeof(double) * rows_cap);
	prob->x = malloc(sizeof(struct svm_node *) * rows_cap);
	while (getline(&line, &line_cap, fp) != -1) {
		char *p = line, *end;
		double label = strtod(p, &end);
		if (end == p)
			continue; /* a blank line */
		p = end;
		struct svm_node *nodes = malloc(sizeof(struct svm_node) * cap);
		len = 0;
		for (;;) {
			long index = strtol(p, &end, 10);
			if (end == p || *end != ':')
				break;
			p = end + 1;
			double value = strtod(p, &end);
			p = end;
			if (len + 1 >= cap)
				nodes = realloc(nodes, sizeof(struct svm_node) * (cap *= 2));
			nodes[len].index = (int) index;
			nodes[len++].value = value;
		}
		nodes[len].index = -1;
		if (rows == rows_cap) {
			rows_cap *= 2;
			prob->y = realloc(prob->y, sizeof(double) * rows_cap);
			prob->x = realloc(prob->x, sizeof(struct svm_node *) * rows_cap);
		}
		prob->y[rows] = label;
		prob->x[rows++] = nodes;
	}
	free(line);
	fclose(fp);
	prob->l = rows;
	return rows > 0;
}

static void free_problem(struct svm_problem *prob)
{
	for (int i = 0; i < prob->l; i++)
		free(prob->x[i]);
	free(prob->x);
	free(prob->y);
}

/* A C-SVC with the RBF kernel. */
static void set_parameters(struct svm_parameter *param, double c, double gamma, int probability)
{
	memset(param, 0, sizeof(*param));
	param->svm_type = C_SVC;
	param->kernel_type = RBF;
	param->degree = 3;
	param->gamma = gamma;
	param->C = c;
	param->cache_size = 100;
	param->eps = 1e-3;
	param->shrinking = 1;
	param->probability = probability;
}
