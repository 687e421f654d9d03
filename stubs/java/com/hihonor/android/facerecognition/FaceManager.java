// Stand-in for the Honor system face-recognition framework (device framework, not on this device):
// the same types as the Huawei one the face authenticators use. No FaceManagerFactory exists here, so no instance is made.
package com.hihonor.android.facerecognition;

public abstract class FaceManager extends com.huawei.facerecognition.FaceManager {
}
