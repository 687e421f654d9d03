/*
 * Adapts the Honor face recognition service, reached through reflection, to the BioAuthnManager
 * interface. Capability queries (hardware present, templates enrolled, modality, canAuth) use the
 * service's capability record when it is available and otherwise fall back to the older hardware
 * and template calls. auth first runs an asynchronous system integrity check. It starts face
 * authentication only when that check reports true, and it converts crypto objects and callbacks
 * between the library's types and the service's types. Every auth attempt is reported through
 * BioAuthnReporter under one authId, together with a result code for each outcome.
 */
package com.huawei.hms.support.api.fido.bioauthn;

import android.content.Context;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.android.facerecognition.FaceManager;
import com.huawei.android.hms.fido.R;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.fido_bioauthn_androidx.AppContextHolder;
import com.huawei.hms.fido_bioauthn_androidx.BioAuthnReporter;
import com.huawei.hms.fido_bioauthn_androidx.BioAuthnType;
import com.huawei.hms.support.log.HMSLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

final class HonorFaceAuthenticator extends BioAuthnManager {

    /**
     * Null when the API level is below Q or reflective loading failed; every public method checks
     * for this first.
     */
    private final FaceManager faceManager;
    private final Context context;
    /**
     * A value of -1 means the modality has not been computed yet; getFaceModality fills it on
     * first use.
     */
    private int cachedModality = -1;
    /**
     * Created lazily on the first auth call and reused afterwards.
     */
    private IntegrityChecker integrityChecker;

    public HonorFaceAuthenticator(Context context) {
        super(context);
        this.context = context;
        this.faceManager = loadFaceManager(context);
    }

    /**
     * Returns 3 for a 3D face, 2 for a 2D face and 1 otherwise.
     */
    private int initFaceModality() {
        // A missing manager, or a capability that is null or unsupported, yields 1. A supported
        // capability yields 3 if it is 3D and 2 otherwise.
        HMSLog.i("HonorFaceManager", "initFaceModality start.");
        if (faceManager == null) {
            return 1;
        }
        try {
            FaceManager.FaceRecognitionCapability capability = faceManager.getFaceRecognitionCapability();
            if (capability != null && capability.isSupport) {
                if (capability.is3D) {
                    return 3;
                }
                return 2;
            }
            return 1;
        } catch (Throwable e) {
            HMSLog.i("HonorFaceManager", "getFaceRecognitionCapability not support.");
            if (!faceManager.isHardwareDetected()) {
                return 1;
            }
            return 3;
        }
    }

    @Override
    public boolean hasEnrolledTemplates() {
        HMSLog.i("HonorFaceManager", "hasEnrolledTemplates start.");
        if (faceManager == null) {
            return false;
        }
        if (getFaceModality() == 0) {
            return false;
        }
        FaceManager.FaceRecognitionCapability capability = null;
        try {
            capability = faceManager.getFaceRecognitionCapability();
        } catch (Throwable e) {
            HMSLog.i("HonorFaceManager", "getFaceRecognitionCapability not support.");
        }
        // The capability's enrolled flag is used only when the capability reports support; a null
        // or unsupported capability falls through to the older template query.
        if (capability != null && capability.isSupport) {
            return capability.isEnrolled;
        }
        HMSLog.i("HonorFaceManager", "hasEnrolledTemplates end.");
        return faceManager.hasEnrolledTemplates();
    }

    @Override
    public boolean isHardwareDetected() {
        HMSLog.i("HonorFaceManager", " isHardwareDetected start.");
        if (faceManager == null) {
            return false;
        }
        if (getFaceModality() == 0) {
            return false;
        }
        FaceManager.FaceRecognitionCapability capability = null;
        try {
            capability = faceManager.getFaceRecognitionCapability();
        } catch (Throwable e) {
            HMSLog.i("HonorFaceManager", " getFaceRecognitionCapability not support.");
        }
        // Unlike hasEnrolledTemplates, any non-null capability decides the answer, even an
        // unsupported one, so the older hardware call is used only when the query threw or
        // returned null.
        if (capability != null) {
            return capability.isSupport;
        } else {
            HMSLog.i("HonorFaceManager", " isHardwareDetected end.");
            return faceManager.isHardwareDetected();
        }
    }

    @Override
    public int getFaceModality() {
        HMSLog.i("HonorFaceManager", " getFaceModality start.");
        // The modality is computed only once. With no manager it is cached as 1, so later calls
        // never query the service again.
        if (cachedModality < 0) {
            cachedModality = initFaceModality();
        }
        HMSLog.i("HonorFaceManager", " getFaceModality end.");
        return cachedModality;
    }

    @Override
    public int canAuth() {
        HMSLog.i("HonorFaceManager", " canAuth start.");
        // The result is 1002 with no face manager, 1 when there is no supported hardware, 11 when
        // nothing is enrolled and 0 when authentication can start.
        if (faceManager == null) {
            return 1002;
        }

        if (getFaceModality() == 0) {
            return 1;
        }
        FaceManager.FaceRecognitionCapability capability = null;
        try {
            capability = faceManager.getFaceRecognitionCapability();
        } catch (Throwable e) {
            HMSLog.i("HonorFaceManager", " getFaceRecognitionCapability not support.");
        }
        // For example, if the capability query throws, detected hardware with no templates returns
        // 11. A capability with isSupport false returns 1 without checking enrollment.
        if (capability != null) {
            if (!capability.isSupport) {
                return 1;
            } else if (!capability.isEnrolled) {
                return 11;
            }
        } else {
            if (!faceManager.isHardwareDetected()) {
                return 1;
            } else if (!faceManager.hasEnrolledTemplates()) {
                return 11;
            }
        }
        HMSLog.i("HonorFaceManager", "canAuth end.");
        return 0;
    }

    /**
     * Starts face authentication once the system integrity check has passed.
     */
    @Override
    public void auth(@Nullable final CryptoObject cryptoObject, @Nullable final CancellationSignal cancellationSignal, final int flags, @NonNull final BioAuthnCallback callback, @Nullable final Handler handler) {
        HMSLog.i("HonorFaceManager", "auth start.");
        if (faceManager == null) {
            HMSLog.e("HonorFaceManager", "auth failed. Device not support, or OS version too old.");
            callback.onAuthError(1002, context.getString(R.string.face_error_unsupported_os));
            return;
        }
        // The authId returned here ties together the start report, the integrity report and the
        // final result report for this attempt.
        final String authId = BioAuthnReporter.startReport(context, BioAuthnType.FACE);
        // This start time is used only to log how long the integrity check took.
        final long startTime = System.currentTimeMillis();
        if (integrityChecker == null) {
            // Uses the application context from AppContextHolder rather than the context passed to
            // the constructor.
            integrityChecker = new IntegrityChecker(AppContextHolder.getContext());
        }
        integrityChecker.sysIntegrity(new OnSuccessListener<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                // Reported whenever the check completes, whatever its result.
                BioAuthnReporter.report(context, BioAuthnType.SYS_INTEGRITY, authId);
                HMSLog.i("HonorFaceManager", " System integrity detect cost:" + (System.currentTimeMillis() - startTime));
                // Only a true result starts the service's authentication. A false result gives the
                // caller error 1001 and reports code 502001 without prompting the user.
                if (result) {
                    faceManager.authenticate(toCryptoObject(cryptoObject), cancellationSignal, flags, toFaceCallback(callback, authId), handler);
                } else {
                    HMSLog.e("HonorFaceManager", " System integrity check failed. OS is not safe.");
                    callback.onAuthError(1001, context.getString(R.string.generic_error_sys_integrity_failed));
                    BioAuthnReporter.report(context, BioAuthnType.FACE, authId, 502001);
                }
            }
        }, new OnFailureListener() {
            @Override
            public void onFailure(Exception ex) {
                HMSLog.i("HonorFaceManager", " system integrity detect cost:" + (System.currentTimeMillis() - startTime));
                HMSLog.e("HonorFaceManager", " System integrity detect error. " + ex.getMessage());
                // Failures of the check itself give error 1003. For an ApiException the status
                // code is appended to the message, so the caller can tell HMS errors from other
                // exceptions.
                if (ex instanceof ApiException) {
                    ApiException apiEx = (ApiException) ex;
                    callback.onAuthError(1003, context.getString(R.string.hms_framework_error) + apiEx.getStatusCode());
                } else {
                    callback.onAuthError(1003, context.getString(R.string.hms_framework_error));
                }
                BioAuthnReporter.report(context, BioAuthnType.FACE, authId, 502002);
            }
        }, authId);
    }

    @Nullable
    private FaceManager.CryptoObject toCryptoObject(@Nullable CryptoObject cryptoObject) {
        // The first non-null member is used, checked in the order cipher, then MAC, then
        // signature. An object with none of these becomes null.
        if (cryptoObject == null) {
            return null;
        }
        if (cryptoObject.getCipher() != null) {
            return new FaceManager.CryptoObject(cryptoObject.getCipher());
        } else if (cryptoObject.getMac() != null) {
            return new FaceManager.CryptoObject(cryptoObject.getMac());
        } else if (cryptoObject.getSignature() != null) {
            return new FaceManager.CryptoObject(cryptoObject.getSignature());
        }
        return null;
    }

    @Nullable
    private CryptoObject toCryptoObject(@Nullable FaceManager.CryptoObject cryptoObject) {
        if (cryptoObject == null) {
            return null;
        }
        // Applies the same order, cipher then MAC then signature, in the reverse direction for the
        // crypto object returned by a successful authentication.
        if (cryptoObject.getCipher() != null) {
            return new CryptoObject(cryptoObject.getCipher());
        } else if (cryptoObject.getMac() != null) {
            return new CryptoObject(cryptoObject.getMac());
        } else if (cryptoObject.getSignature() != null) {
            return new CryptoObject(cryptoObject.getSignature());
        }
        return null;
    }

    @NonNull
    private FaceManager.AuthenticationCallback toFaceCallback(@NonNull final BioAuthnCallback callback, final String authId) {
        // Each callback first notifies the caller, then reports. Errors report 522002, rejected
        // faces report 522001 and success reports with no code. Help messages are forwarded but
        // not reported.
        return new FaceManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                callback.onAuthError(errorCode, errString);
                BioAuthnReporter.report(context, BioAuthnType.FACE, authId, 522002);
            }

            @Override
            public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                callback.onAuthHelp(helpCode, helpString);
            }

            @Override
            public void onAuthenticationSucceeded(FaceManager.AuthenticationResult result) {
                // The result's crypto object is converted back so the caller receives the same
                // kind of primitive that it passed to auth.
                callback.onAuthSucceeded(new BioAuthnResult(toCryptoObject(result.getCryptoObject())));
                BioAuthnReporter.report(context, BioAuthnType.FACE, authId);
            }

            @Override
            public void onAuthenticationFailed() {
                callback.onAuthFailed();
                BioAuthnReporter.report(context, BioAuthnType.FACE, authId, 522001);
            }
        };
    }

    private static synchronized FaceManager loadFaceManager(Context context) {
        Method method;
        try {
            // Below Android Q the factory is never looked up, and the authenticator works without
            // a manager.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                Log.e("HonorFaceManager", " The current version does not support face recognition");
                return null;
            }
            // The factory class is loaded by name, so a missing class on non-Honor builds leads to
            // a null manager instead of a link error.
            Class<?> cls = Class.forName("com.hihonor.android.facerecognition.FaceManagerFactory");
            method = cls.getDeclaredMethod("getFaceManager", Context.class);
            // A static method is invoked with a null receiver. Its result is cast directly to
            // FaceManager.
            FaceManager faceManager = (FaceManager) method.invoke(null, new Object[]{context});
            return faceManager;
        } catch (ClassNotFoundException e) {
            Log.i("HonorFaceManager", " Throw exception: ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.i("HonorFaceManager", " Throw exception: NoSuchMethodException");
        } catch (IllegalAccessException e) {
            Log.i("HonorFaceManager", " Throw exception: IllegalAccessException");
        } catch (InvocationTargetException e) {
            Log.i("HonorFaceManager", "Throw exception: InvocationTargetException");
        }
        return null;
    }

}
