/*
 * Inspects the app's own package through PackageManager when constructed and keeps the results as
 * boolean flags. It checks whether a signing certificate's issuer name contains an expected
 * marker, whether a named permission has exactly signature protection, whether the app requests
 * that permission, and whether NgpContentProvider is declared with the expected access settings.
 * Each check catches its own exceptions, logs them and leaves its flag false, so one failing check
 * does not stop the others. The companion's getInstance builds one shared instance from the
 * application context.
 */
package com.netflix.mediaclient.util

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.PermissionInfo
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.storage.cp.NgpContentProvider
import java.io.ByteArrayInputStream
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

class AppSecurityChecker(val application: Application) {

    var isPermissionSignature = false

    var isPermissionRequested = false

    var hasProviderInManifest = false

    var isResultOk = false

    /**
     * Whether the issuer of one of the package's signing certificates contains the expected marker.
     */
    var isTrustedIssuer = false

    /**
     * The issuer check runs before the permission and provider checks, and nothing in this class
     * recomputes the flags after construction.
     */
    init {
        verifySignatureIssuer()
        checkSecurityState()
    }

    private fun checkSecurityState() {
        // The comparison is exact equality, so a level that adds flag bits to signature, such as
        // signature plus privileged, compares unequal and yields false.
        isPermissionSignature = try {
            application.packageManager.getPermissionInfo(
                decodeString(""),
                PackageManager.GET_META_DATA
            ).protectionLevel == PermissionInfo.PROTECTION_SIGNATURE
        } catch (e: Exception) {
            Log.errorFormat(decodeString(""), decodeString(""), e)
            false
        }

        isPermissionRequested = try {
            // requestedPermissions is null for an app that requests none; the !! then throws, and
            // the catch turns that into false.
            application.packageManager
                .getPackageInfo(application.packageName, PackageManager.GET_PERMISSIONS)
                .let { info ->
                    info.requestedPermissions!!.contains(decodeString(""))
                }
        } catch (e: Exception) {
            Log.errorFormat(decodeString(""), decodeString(""), e)
            false
        }

        hasProviderInManifest = try {
            // getProviderInfo throws when the component is not declared in the manifest, which the
            // catch maps to false.
            val info = application.packageManager.getProviderInfo(
                ComponentName(application.packageName, NgpContentProvider::class.java.name),
                PackageManager.GET_META_DATA
            )
            // All five conditions must hold, so for example an exported provider that does not
            // grant URI permissions yields false.
            info.enabled &&
                info.exported &&
                info.grantUriPermissions &&
                info.readPermission == decodeString("") &&
                info.writePermission == decodeString("")
        } catch (e: Exception) {
            Log.errorFormat(decodeString(""), decodeString(""), e)
            false
        }
    }

    /**
     * Checks whether the issuer name of at least one signing certificate contains the expected marker.
     */
    private fun verifySignatureIssuer() {
        isTrustedIssuer = try {
            val info = application.packageManager.getPackageInfo(
                application.packageName,
                PackageManager.GET_SIGNATURES
            )
            val cf = CertificateFactory.getInstance(decodeString(""))

            var trusted = false
            // A null signatures array throws here, and the catch then reports false.
            for (sig in info.signatures!!) {
                val cert = cf.generateCertificate(ByteArrayInputStream(sig.toByteArray()))
                // If the factory returns a non-X.509 certificate, the cast throws and the whole
                // check becomes false.
                val issuerDn = (cert as X509Certificate).issuerDN.name
                Log.debug(decodeString(""), "${decodeString("")}$issuerDn")
                // The issuer name is lowercased before the substring test, so the match ignores
                // the case of the certificate's issuer.
                if (issuerDn.lowercase().contains(decodeString(""))) {
                    trusted = true
                    // The loop stops at the first matching certificate; later signatures are not
                    // examined.
                    break
                }
            }
            trusted
        } catch (e: Exception) {
            Log.errorFormat(decodeString(""), decodeString(""), e)
            false
        }
    }

    companion object {
        @JvmField
        var instance: AppSecurityChecker? = null

        /**
         * Returns the singleton instance, initializing it on first call.
         */
        fun getInstance(context: Context): AppSecurityChecker {
            // The first read skips the lock once an instance exists; the second check inside the
            // lock keeps two racing threads from both constructing one.
            return instance ?: synchronized(this) {
                // The application context is cast to Application, so a context whose
                // applicationContext is not an Application throws ClassCastException here.
                instance ?: AppSecurityChecker(
                    context.applicationContext as Application
                ).also { instance = it }
            }
        }
    }
}
