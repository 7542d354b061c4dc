/*
 * Host stand-in for the app's "ndkproject" native library (not in the repository): a JNI library
 * for the JVM that gives every native secretkey()/passdb() a secret made at random once per process.
 * The original secrets are not reproduced; data written under them cannot be read with these.
 */
#include <jni.h>
#include <pthread.h>
#include <stdio.h>

#define SECRET_BYTES 32

static char key_secret[SECRET_BYTES * 2 + 1];
static char db_secret[SECRET_BYTES * 2 + 1];
static int secrets_ok;
static pthread_once_t secrets_once = PTHREAD_ONCE_INIT;

/* Fills out with SECRET_BYTES random bytes from /dev/urandom as lower-case hex text. */
static int random_hex(char *out)
{
    static const char digits[] = "0123456789abcdef";
    unsigned char bytes[SECRET_BYTES];
    FILE *f = fopen("/dev/urandom", "rb");
    if (f == NULL)
        return 0;
    size_t n = fread(bytes, 1, sizeof bytes, f);
    fclose(f);
    if (n != sizeof bytes)
        return 0;
    for (int i = 0; i < SECRET_BYTES; i++) {
        out[2 * i] = digits[bytes[i] >> 4];
        out[2 * i + 1] = digits[bytes[i] & 15];
    }
    out[SECRET_BYTES * 2] = '\0';
    return 1;
}

static void make_secrets(void)
{
    secrets_ok = random_hex(key_secret) && random_hex(db_secret);
}

/* Returns the secret as a Java String, or throws IllegalStateException if no randomness was had. */
static jstring secret(JNIEnv *env, const char *text)
{
    pthread_once(&secrets_once, make_secrets);
    if (!secrets_ok) {
        jclass ex = (*env)->FindClass(env, "java/lang/IllegalStateException");
        if (ex != NULL)
            (*env)->ThrowNew(env, ex, "ndkproject: cannot read /dev/urandom");
        return NULL;
    }
    return (*env)->NewStringUTF(env, text);
}

/* secretkey(): the AES key text, one value shared by every class that declares it. */
#define SECRETKEY(cls) \
    JNIEXPORT jstring JNICALL Java_ir_mimelin_karaproject_##cls##_secretkey(JNIEnv *env, jobject self) \
    { (void) self; return secret(env, key_secret); }

/* passdb(): the database passphrase, one value shared by every class that declares it. */
#define PASSDB(cls) \
    JNIEXPORT jstring JNICALL Java_ir_mimelin_karaproject_##cls##_passdb(JNIEnv *env, jobject self) \
    { (void) self; return secret(env, db_secret); }

SECRETKEY(database_UserDbAccess)
SECRETKEY(database_RequestDbAccess)
SECRETKEY(database_MealDbAccess)
SECRETKEY(database_MealListDbAccess)
SECRETKEY(database_LocationsDbAccess)
SECRETKEY(database_AttendanceDbAccess)
SECRETKEY(database_UserStatusDbAccess)
SECRETKEY(config_LoginManagement)
SECRETKEY(config_TokenManagement)
SECRETKEY(config_TokenManagementSelf)
SECRETKEY(config_CustomerIdManagement)
SECRETKEY(config_SectionManagement)
SECRETKEY(config_ListNodeManagement)
SECRETKEY(config_ListEmployeeManagement)

PASSDB(database_DatabaseHelper)
PASSDB(activity_CustomerCodeActivity)
