/*
 * Adapts a face recognition manager, obtained by reflection, to the BioAuthnManager interface. The
 * capability queries first ask the manager for a capability record, and fall back to its older
 * hardware and enrollment checks when that call throws or returns null. auth runs an asynchronous
 * system integrity check through IntegrityChecker before starting face authentication, and only a
 * positive result reaches faceManager.authenticate. Crypto objects are converted in both
 * directions between the library's CryptoObject and the face manager's own type, and the wrapped
 * callback forwards each authentication outcome to the caller and reports it under one transaction
 * id. A null faceManager makes every public method return its unsupported value.
 */
package com.huawei.hms.support.api.fido.bioauthn;

import android.content.Context;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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

final class HuaweiFaceManager extends BioAuthnManager {

    /**
     * Null when the API level is below 29 or any reflection step failed; every public method
     * checks this before touching it.
     */
    private final com.huawei.facerecognition.FaceManager faceManager;
    private final Context context;
    /**
     * Cached result of initFaceModality; -1 means not computed yet, and getFaceModality fills it
     * on its first call.
     */
    private int modality = -1;
    /**
     * Created lazily on the first auth call that gets past the null manager check, then reused for
     * later calls.
     */
    private IntegrityChecker integrityChecker;

    public HuaweiFaceManager(Context ctx) {
        super(ctx);
        context = ctx;
        faceManager = createFaceManager(ctx);
    }

    // The face manager is obtained by reflection and is only available from API level 29.
    private static synchronized com.huawei.facerecognition.FaceManager createFaceManager(Context context) {
        // Reflection failures are caught below, logged and turned into a null return rather than
        // thrown; an exception raised inside the factory method itself arrives wrapped as
        // InvocationTargetException.
        try {
            if (Build.VERSION.SDK_INT >= 29) {
                Class<?> managerFactoryCls = Class.forName("com.huawei.facerecognition.FaceManagerFactory");
                Method method = managerFactoryCls.getDeclaredMethod("getFaceManager", Context.class);
                // The factory method is static, so it is invoked with a null receiver.
                return (com.huawei.facerecognition.FaceManager) method.invoke(null, context);
            } else {
                Log.e("HuaweiFaceManager", "The current version does not support face recognition");
                return null;
            }
        } catch (ClassNotFoundException e) {
            Log.i("HuaweiFaceManager", "Throw exception: ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.i("HuaweiFaceManager", "Throw exception: NoSuchMethodException");
        } catch (IllegalAccessException e) {
            Log.i("HuaweiFaceManager", "Throw exception: IllegalAccessException");
        } catch (InvocationTargetException e) {
            Log.i("HuaweiFaceManager", "Throw exception: InvocationTargetException");
        }
        return null;
    }

    /**
     * A capability record maps to 1 when it is null or isSupport is false, 3 when is3D is set and
     * 2 otherwise. Only if the capability call throws does it fall back to isHardwareDetected,
     * giving 3 with hardware present and 1 without.
     */
    private int initFaceModality() {
        HMSLog.i("HuaweiFaceManager", "initFaceModality start.");
        if (faceManager == null) {
            return 1;
        }
        try {
            com.huawei.facerecognition.FaceManager.FaceRecognitionCapability capability =
                    faceManager.getFaceRecognitionCapability();
            if ((capability == null) || !(capability.isSupport)) {
                return 1;
            }
            return (capability.is3D) ? 3 : 2;
        } catch (Throwable e) {
            HMSLog.i("HuaweiFaceManager", "getFaceRecognitionCapability not support.");
        }
        if (!faceManager.isHardwareDetected()) {
            return 1;
        } else {
            return 3;
        }
    }

    @Override
    public int getFaceModality() {
        HMSLog.i("HuaweiFaceManager", "getFaceModality start.");
        // Computed once per instance; later calls return the cached value, so a capability change
        // after the first call is not picked up here.
        if (modality < 0) {
            modality = initFaceModality();
        }
        HMSLog.i("HuaweiFaceManager", "getFaceModality end.");
        return modality;
    }

    @Override
    public int canAuth() {
        HMSLog.i("HuaweiFaceManager", "canAuth start.");
        if (faceManager == null) {
            return 1002;
        }
        if (getFaceModality() == 0) {
            return 1;
        }
        // A throwing capability call leaves this null, which sends control to the fallback branch
        // that uses the older checks.
        com.huawei.facerecognition.FaceManager.FaceRecognitionCapability capability = null;
        try {
            capability =
                    faceManager.getFaceRecognitionCapability();
        } catch (Throwable throwable) {
            HMSLog.i("HuaweiFaceManager", "getFaceRecognitionCapability not support.");
        }

        // With a record, isSupport and isEnrolled decide: unsupported gives 1, supported and
        // enrolled gives 0, supported but not enrolled gives 11.
        if (capability != null) {
            if (capability.isSupport == false) {
                return 1;
            } else {
                if (capability.isEnrolled) {
                    HMSLog.i("HuaweiFaceManager", "canAuth end.");
                    return 0;
                } else {
                    return 11;
                }
            }
        } else {
            // Fallback without a record: no hardware gives 1, hardware without enrolled templates
            // gives 11, and hardware with templates gives 0.
            if (faceManager.isHardwareDetected() == true) {
                if (faceManager.hasEnrolledTemplates() == true) {
                    HMSLog.i("HuaweiFaceManager", "canAuth end.");
                    return 0;
                } else {
                    return 11;
                }
            } else {
                return 1;
            }
        }
    }

    @Override
    public boolean hasEnrolledTemplates() {
        HMSLog.i("HuaweiFaceManager", "hasEnrolledTemplates start.");
        if (faceManager == null) {
            return false;
        }
        if (getFaceModality() == 0) {
            return false;
        }
        com.huawei.facerecognition.FaceManager.FaceRecognitionCapability capability = null;
        try {
            capability = faceManager.getFaceRecognitionCapability();
        } catch (Throwable throwable) {
            HMSLog.i("HuaweiFaceManager", "getFaceRecognitionCapability not support.");
        }

        // The record's isEnrolled is trusted only when the record exists and reports support; an
        // unsupported record or a failed call falls through to the manager's own
        // hasEnrolledTemplates.
        if (capability != null && capability.isSupport) {
            return capability.isEnrolled;
        }
        HMSLog.i("HuaweiFaceManager", "hasEnrolledTemplates end.");
        return faceManager.hasEnrolledTemplates();
    }

    @Override
    public boolean isHardwareDetected() {
        HMSLog.i("HuaweiFaceManager", " isHardwareDetected start.");
        if (faceManager == null) {
            return false;
        }
        if (getFaceModality() == 0) {
            return false;
        }
        com.huawei.facerecognition.FaceManager.FaceRecognitionCapability capability = null;
        try {
            capability = faceManager.getFaceRecognitionCapability();
        } catch (Throwable throwable) {
            HMSLog.i("HuaweiFaceManager", "getFaceRecognitionCapability not support.");
        }

        // A record decides by isSupport alone, without asking the hardware; only a missing record
        // falls back to the manager's isHardwareDetected.
        if (capability != null) {
            if (capability.isSupport == false) {
                return false;
            } else {
                return true;
            }
        } else {
            HMSLog.i("HuaweiFaceManager", "isHardwareDetected end.");
            return faceManager.isHardwareDetected();
        }
    }

    @Override
    public void auth(CryptoObject crypto, CancellationSignal cancel,
        int flags, BioAuthnCallback callback, Handler handler) {
        HMSLog.i("HuaweiFaceManager", "auth start.");
        // With no manager, the caller gets the error synchronously and neither the integrity check
        // nor any report runs.
        if (faceManager == null) {
            HMSLog.e("HuaweiFaceManager", "auth failed. Device not support, or OS version too old.");
            callback.onAuthError(1002,
                context.getString(R.string.face_error_unsupported_os));
            return;
        }
        // The transaction id ties the integrity report and every later face result report to this
        // one auth call.
        final String transactionId = BioAuthnReporter.startReport(context, BioAuthnType.FACE);
        // Both listeners subtract this start time to log how long the integrity check took.
        final long startTime = System.currentTimeMillis();
        if (integrityChecker == null) {
            integrityChecker = new IntegrityChecker(AppContextHolder.getContext());
        }
        integrityChecker.sysIntegrity(new OnSuccessListener<Boolean>() {
            @Override
            public void onSuccess(Boolean isSafe) {
                BioAuthnReporter.report(context, BioAuthnType.SYS_INTEGRITY, transactionId);
                HMSLog.i("HuaweiFaceManager", "System integrity detect cost:"
                    + (System.currentTimeMillis() - startTime));
                // Only a true result starts authentication, whose outcome then flows through the
                // callback built by createAuthCallback.
                if (isSafe) {
                    faceManager.authenticate(toFaceCryptoObject(crypto), cancel,
                        flags, createAuthCallback(callback, transactionId), handler);
                } else {
                    HMSLog.e("HuaweiFaceManager", "System integrity check failed. OS is not safe.");
                    // A failed check notifies the caller and reports 502001; authenticate is never
                    // called on this path.
                    callback.onAuthError(1001,
                        context.getString(R.string.generic_error_sys_integrity_failed));
                    BioAuthnReporter.report(context, BioAuthnType.FACE, transactionId, 502001);
                }
            }
        }, new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                HMSLog.i("HuaweiFaceManager", "system integrity detect cost:"
                    + (System.currentTimeMillis() - startTime));
                HMSLog.e("HuaweiFaceManager", "System integrity detect error. " + e.getMessage());
                // The caller is notified in every case; for an ApiException its status code is
                // appended to the message. The 502002 report is sent in every case.
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    callback.onAuthError(1003,
                        context.getString(R.string.hms_framework_error) + apiException.getStatusCode());
                } else {
                    callback.onAuthError(1003, context.getString(R.string.hms_framework_error));
                }
                BioAuthnReporter.report(context, BioAuthnType.FACE, transactionId, 502002);
            }
        }, transactionId);
    }

    /**
     * Convert CryptoObject to FaceCryptoObject.
     * @param crypto crypto object
     * @return FaceCryptoObject object
     */
    @Nullable
    private com.huawei.facerecognition.FaceManager.CryptoObject toFaceCryptoObject(@Nullable CryptoObject crypto) {
        // The first non-null of cipher, MAC and signature is carried over, in that order; an
        // object holding none of them converts to null.
        if (crypto == null) {
            return null;
        }
        if (crypto.getCipher() != null) {
            return new com.huawei.facerecognition.FaceManager.CryptoObject(crypto.getCipher());
        } else if (crypto.getMac() != null) {
            return new com.huawei.facerecognition.FaceManager.CryptoObject(crypto.getMac());
        } else if (crypto.getSignature() != null) {
            return new com.huawei.facerecognition.FaceManager.CryptoObject(crypto.getSignature());
        } else {
            return null;
        }
    }

    /**
     * Convert FaceCryptoObject to CryptoObject.
     * @param fcrypto crypto object
     * @return CryptoObject object
     */
    @Nullable
    private CryptoObject toCryptoObject(@Nullable com.huawei.facerecognition.FaceManager.CryptoObject fcrypto) {
        // Mirrors toFaceCryptoObject with the same cipher, MAC, signature precedence, and is
        // applied to the crypto object of a successful result.
        if (fcrypto == null) {
            return null;
        }
        if (fcrypto.getCipher() != null) {
            return new CryptoObject(fcrypto.getCipher());
        } else if (fcrypto.getMac() != null) {
            return new CryptoObject(fcrypto.getMac());
        }  else if (fcrypto.getSignature() != null) {
            return new CryptoObject(fcrypto.getSignature());
        } else {
            return null;
        }
    }

    /**
     * Wrap a BioAuthnCallback into a face AuthenticationCallback that also reports the result.
     * @param bioAuthnCallback callback
     * @param transactionId report transaction id
     * @return AuthenticationCallback object
     */
    @NonNull
    private com.huawei.facerecognition.FaceManager.AuthenticationCallback createAuthCallback(
        @NonNull final BioAuthnCallback bioAuthnCallback, final String transactionId) {
        return new com.huawei.facerecognition.FaceManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                // Each outcome reaches the caller before it is reported; error, success and
                // failure are each reported with their own code, while help messages are forwarded
                // without any report.
                bioAuthnCallback.onAuthError(errorCode, errString);
                BioAuthnReporter.report(context, BioAuthnType.FACE, transactionId, 522002);
            }

            @Override
            public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                bioAuthnCallback.onAuthHelp(helpCode, helpString);
            }

            @Override
            public void onAuthenticationSucceeded(final com.huawei.facerecognition.FaceManager.AuthenticationResult result) {
                // The result's crypto object is converted back so the caller receives the library
                // type; a null crypto object stays null.
                bioAuthnCallback.onAuthSucceeded(
                    new BioAuthnResult(toCryptoObject(result.getCryptoObject()))
                );
                BioAuthnReporter.report(context, BioAuthnType.FACE, transactionId);
            }

            @Override
            public void onAuthenticationFailed() {
                bioAuthnCallback.onAuthFailed();
                BioAuthnReporter.report(context, BioAuthnType.FACE, transactionId, 522001);
            }
        };
    }
}
