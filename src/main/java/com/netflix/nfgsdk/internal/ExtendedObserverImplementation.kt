/*
 * Receives results from a set of device and app integrity checks, turns each into a detected or
 * not-detected flag with an optional detail message, and logs an app-tampering event only when a
 * check's flag changes. handleCallback dispatches on the callback type, casts the payload to its
 * matching data class and derives the flag. It then passes updateState's result, computed on that
 * check's own AtomicInteger in the companion object, as shouldReport to reportTamperingEvent. The
 * state holders are static, so change detection is shared by every instance. JSON keys, values and
 * message prefixes come from decodeString, which XORs characters against a lazily built key table.
 */
package com.netflix.nfgsdk.internal

import com.google.gson.JsonObject
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.mobile.AppTamperingDetected
import com.netflix.cl.model.game.mobile.AppTamperingType
import com.netflix.mediaclient.service.NetflixPlatformProvider
import java.util.concurrent.atomic.AtomicInteger
import no.zenrevel.shield.callbacks.AdbStatusData
import no.zenrevel.shield.callbacks.CallbackData
import no.zenrevel.shield.callbacks.CallbackHandler
import no.zenrevel.shield.callbacks.CallbackType
import no.zenrevel.shield.callbacks.DebuggerData
import no.zenrevel.shield.callbacks.DeveloperOptionsData
import no.zenrevel.shield.callbacks.EmulatedInputData
import no.zenrevel.shield.callbacks.EmulatorData
import no.zenrevel.shield.callbacks.ExtendedObserver
import no.zenrevel.shield.callbacks.FilesystemScanningData
import no.zenrevel.shield.callbacks.FilesystemWatchingData
import no.zenrevel.shield.callbacks.HookingFrameworksData
import no.zenrevel.shield.callbacks.KeyboardData
import no.zenrevel.shield.callbacks.NativeCodeHooksData
import no.zenrevel.shield.callbacks.RepackagingData
import no.zenrevel.shield.callbacks.RootingData
import no.zenrevel.shield.callbacks.ScreenMirroringData
import no.zenrevel.shield.callbacks.ScreenreaderData
import no.zenrevel.shield.callbacks.TaskHijackingData
import no.zenrevel.shield.callbacks.UntrustedSourceAppData
import no.zenrevel.shield.callbacks.VirtualSpaceAppData

@CallbackHandler
class ExtendedObserverImplementation : ExtendedObserver {

  /**
   * Returns at once when the callback or its type is null, and callback types not listed fall to
   * the empty else and are ignored. In every branch updateState is evaluated as an argument before
   * reportTamperingEvent runs, so the stored state changes even when no event is logged.
   */
  override fun handleCallback(callbackData: CallbackData?) {
    when (callbackData?.callbackType ?: return) {

      CallbackType.ADB_STATUS -> {
        // Each cast assumes the payload class matches its callback type; a mismatch throws
        // ClassCastException.
        val isAdbActive = (callbackData as AdbStatusData).isAdbActive
        reportTamperingEvent(
          isAdbActive,
          AppTamperingType.adbStatus,
          updateState(isAdbActive, adbState),
          ""
        )
      }

      CallbackType.DEBUGGER -> {
        val isRunningUnderDebugger = (callbackData as DebuggerData).isRunningUnderDebugger
        reportTamperingEvent(
          isRunningUnderDebugger,
          AppTamperingType.debugger,
          updateState(isRunningUnderDebugger, debuggerState),
          ""
        )
      }

      CallbackType.DEVELOPER_OPTIONS -> {
        val isDeveloperOptionsEnabled =
          (callbackData as DeveloperOptionsData).isDeveloperOptionsEnabled
        reportTamperingEvent(
          isDeveloperOptionsEnabled,
          AppTamperingType.developerOptions,
          updateState(isDeveloperOptionsEnabled, developerOptionsState),
          ""
        )
      }

      CallbackType.EMULATED_INPUT -> {
        val isInputEmulated = (callbackData as EmulatedInputData).isInputEmulated
        reportTamperingEvent(
          isInputEmulated,
          AppTamperingType.emulatedInput,
          updateState(isInputEmulated, emulatedInputState),
          ""
        )
      }

      CallbackType.EMULATOR -> {
        val isRunningOnEmulator = (callbackData as EmulatorData).isRunningOnEmulator
        reportTamperingEvent(
          isRunningOnEmulator,
          AppTamperingType.emulator,
          updateState(isRunningOnEmulator, emulatorState),
          ""
        )
      }

      CallbackType.FILESYSTEM_SCANNING -> {
        val data = callbackData as FilesystemScanningData
        val isSuspiciousFileDetected = data.isSuspiciousFileDetected
        var message = ""
        // The flag comes from the payload's own summary field, while the message is built from up
        // to two fragments appended in order, SUID/SGID first and su second. With neither set, the
        // message stays empty and reportTamperingEvent leaves it out of the JSON.
        if (data.isSuidOrSgidDetected) {
          message += decodeString("")
        }
        if (data.isSuDetected) {
          message += decodeString("")
        }

        reportTamperingEvent(
          isSuspiciousFileDetected,
          AppTamperingType.filesystemScanning,
          updateState(isSuspiciousFileDetected, filesystemScanningState),
          message
        )
      }

      CallbackType.FILESYSTEM_WATCHING -> {
        val data = callbackData as FilesystemWatchingData
        // Unlike scanning, the flag here is derived from the two file flags. The message, a prefix
        // followed by the offending file name, is built only when one of them is set.
        val isSuspiciousFileDetected = data.isSuidOrSgidDetected || data.isSuDetected
        var message = ""
        if (isSuspiciousFileDetected) {
          message = decodeString("")
          message += data.suspiciousFileName
        }

        reportTamperingEvent(
          isSuspiciousFileDetected,
          AppTamperingType.filesystemWatching,
          updateState(isSuspiciousFileDetected, filesystemWatchingState),
          message
        )
      }

      CallbackType.HOOKING_FRAMEWORKS -> {
        val areHookingFrameworksPresent =
          (callbackData as HookingFrameworksData).areHookingFrameworksPresent()
        reportTamperingEvent(
          areHookingFrameworksPresent,
          AppTamperingType.hookingFrameworks,
          updateState(areHookingFrameworksPresent, hookingFrameworksState),
          ""
        )
      }

      CallbackType.KEYBOARD -> {
        val isKeyboardUntrusted = (callbackData as KeyboardData).isKeyboardUntrusted
        // The keyboard package name is sent as the detail whether or not the keyboard is
        // untrusted; an empty name is dropped by reportTamperingEvent.
        reportTamperingEvent(
          isKeyboardUntrusted,
          AppTamperingType.keyboard,
          updateState(isKeyboardUntrusted, keyboardState),
          callbackData.keyboardPackageName
        )
      }

      CallbackType.NATIVE_CODE_HOOKS -> {
        val areNativeCodeHooksPresent =
          (callbackData as NativeCodeHooksData).areNativeCodeHooksPresent()
        reportTamperingEvent(
          (callbackData as NativeCodeHooksData).areNativeCodeHooksPresent(),
          AppTamperingType.nativeCodeHooks,
          updateState(areNativeCodeHooksPresent, nativeCodeHooksState),
          ""
        )
      }

      CallbackType.REPACKAGING -> {
        val isRepackaged = (callbackData as RepackagingData).isRepackaged
        reportTamperingEvent(
          isRepackaged,
          AppTamperingType.repackaging,
          updateState(isRepackaged, repackagingState),
          ""
        )
      }

      CallbackType.ROOTING -> {
        val rootingData = callbackData as RootingData
        // A device counts as rooted when it is certainly rooted or the probability exceeds 50: 51
        // counts, but 50 alone does not. The probability is appended to the message in every case,
        // so the detail is never empty.
        val isDeviceRooted =
          rootingData.isDeviceCertainlyRooted || rootingData.rootingProbability > 50
        reportTamperingEvent(
          isDeviceRooted,
          AppTamperingType.rooting,
          updateState(isDeviceRooted, rootingState),
          decodeString("") + rootingData.rootingProbability
        )
      }

      CallbackType.SCREEN_MIRRORING -> {
        val screenMirroringData = callbackData as ScreenMirroringData
        val isScreenMirroringDetected = screenMirroringData.isScreenMirroringDetected
        // The blocked flag is appended through string concatenation, so it appears in the message
        // as true or false.
        reportTamperingEvent(
          isScreenMirroringDetected,
          AppTamperingType.screenMirroring,
          updateState(isScreenMirroringDetected, screenMirroringState),
          decodeString("") + screenMirroringData.isScreenMirroringBlocked
        )
      }

      CallbackType.SCREENREADER -> {
        val screenreaderData = (callbackData as ScreenreaderData)
        val isUntrustedScreenreaderPresent =
          screenreaderData.isUntrustedScreenreaderPresent
        // Only the package name at index 0 is sent as the detail.
        reportTamperingEvent(
          isUntrustedScreenreaderPresent,
          AppTamperingType.screenreader,
          updateState(isUntrustedScreenreaderPresent, screenreaderState),
          screenreaderData.getUntrustedScreenreaderPackageName(0)
        )
      }

      CallbackType.TASK_HIJACKING -> {
        val taskHijackingData = callbackData as TaskHijackingData
        // Receiving this callback is itself the detection, so the flag is fixed at true. The first
        // callback is logged, and later ones are suppressed because the holder stays at 1. The
        // activity and task affinity are joined by a single space.
        reportTamperingEvent(
          true,
          AppTamperingType.taskHijacking,
          updateState(true, taskHijackingState),
          decodeString("") + taskHijackingData.offendingAppActivity + " " + taskHijackingData.offendingTaskAffinity
        )
      }

      CallbackType.UNTRUSTED_SOURCE_APP -> {
        val isUntrustedSourceAppPresent =
          (callbackData as UntrustedSourceAppData).isUntrustedSourceAppPresent
        reportTamperingEvent(
          isUntrustedSourceAppPresent,
          AppTamperingType.untrustedSourceApp,
          updateState(isUntrustedSourceAppPresent, untrustedSourceAppState),
          ""
        )
      }

      CallbackType.VIRTUAL_SPACE_APP -> {
        val virtualspaceAppData = (callbackData as VirtualSpaceAppData)
        val isAppInVirtualspace = virtualspaceAppData.isAppInVirtualSpace
        // The virtual space app's package name is sent as the detail even when the flag is false.
        reportTamperingEvent(
          isAppInVirtualspace,
          AppTamperingType.virtualSpaceApp,
          updateState(isAppInVirtualspace, virtualSpaceAppState),
          virtualspaceAppData.virtualSpaceAppPackageName
        )
      }

      else -> {}
    }
  }

  companion object {
    /**
     * Each holder is -1 until its check's first callback, then 1 or 0 for the last flag seen.
     * Since -1 matches neither, the first callback for a check is always reported.
     */
    @JvmField val adbState: AtomicInteger = AtomicInteger(-1)
    @JvmField val debuggerState: AtomicInteger = AtomicInteger(-1)
    @JvmField val developerOptionsState: AtomicInteger = AtomicInteger(-1)
    @JvmField val emulatedInputState: AtomicInteger = AtomicInteger(-1)
    @JvmField val emulatorState: AtomicInteger = AtomicInteger(-1)
    @JvmField val filesystemScanningState: AtomicInteger = AtomicInteger(-1)
    @JvmField val filesystemWatchingState: AtomicInteger = AtomicInteger(-1)
    @JvmField val hookingFrameworksState: AtomicInteger = AtomicInteger(-1)
    @JvmField val keyboardState: AtomicInteger = AtomicInteger(-1)
    @JvmField val nativeCodeHooksState: AtomicInteger = AtomicInteger(-1)
    @JvmField val repackagingState: AtomicInteger = AtomicInteger(-1)
    @JvmField val rootingState: AtomicInteger = AtomicInteger(-1)
    @JvmField val screenMirroringState: AtomicInteger = AtomicInteger(-1)
    @JvmField val screenreaderState: AtomicInteger = AtomicInteger(-1)
    @JvmField val taskHijackingState: AtomicInteger = AtomicInteger(-1)
    @JvmField val untrustedSourceAppState: AtomicInteger = AtomicInteger(-1)
    @JvmField val virtualSpaceAppState: AtomicInteger = AtomicInteger(-1)

    // Stores the new state and tells whether it differs from the previous one.
    @JvmStatic
    fun updateState(state: Boolean, stateHolder: AtomicInteger): Boolean {
      val boolAsInt = if (state) 1 else 0
      // getAndSet swaps atomically, so two concurrent callbacks for one check never both see the
      // same previous value. Starting at -1, true returns -1 and is reported; another true returns
      // 1 and is not; then false returns 1 and is reported.
      return stateHolder.getAndSet(boolAsInt) != boolAsInt
    }

    @JvmStatic
    fun reportTamperingEvent(
      threatDetected: Boolean,
      type: AppTamperingType,
      shouldReport: Boolean,
      message: String,
    ) {
      // The JSON is assembled on every call but is sent only when shouldReport is true.
      var additionalInfoJson = JsonObject()
      // The first property records the detection flag, using one of two encoded values chosen by
      // threatDetected.
      additionalInfoJson.addProperty(
        decodeString(""),
        decodeString(if (threatDetected) "" else "")
      )
      if (message.isNotEmpty()) {
        additionalInfoJson.addProperty(decodeString(""), message)
      }
      if (shouldReport) {
        // The event carries the check type, the JSON as a string and the current game-play session
        // id from the platform provider.
        Logger.logEvent(
          AppTamperingDetected(type, additionalInfoJson.toString(),
            NetflixPlatformProvider.getGamePlaySessionId())
        )
      }
    }

    /**
     * Null until the first decodeString call builds it; after that the same table is reused for
     * every string.
     */
    @JvmField var xorKeyTable: CharArray? = null

    @JvmStatic
    fun decodeString(encoded: String): String {
      if (xorKeyTable == null) {
        xorKeyTable = CharArray(32767)
        precalculateXorKeys()
      }
      val decodedBytes = CharArray(encoded.length)
      val encodedBytes = encoded.toCharArray()

      // Each character is XORed with the key at its own position, so a given encoded string always
      // decodes the same way. Encoded strings are limited to 32767 characters, the table size.
      for (i in 0..encoded.length - 1) {
        // decodedBytes starts zero-filled, so adding to an element simply stores the XOR result as
        // a character.
        decodedBytes[i] = decodedBytes[i] + (encodedBytes[i].code xor xorKeyTable!![i].code)
      }
      return String(decodedBytes)
    }

    private fun precalculateXorKeys() {
      // Fills the key table that decodeString XORs the encoded characters with.
      var val1 = 3
      // Each key depends on the previous key and the index: the previous key XOR i, plus the
      // previous key, plus 89, taken mod 63. Every operand is non-negative, so each key lies in
      // 0..62.
      for (i in 0..32766) {
        val val2 = val1 xor i
        val val3 = val1 + val2 + 89
        val val4 = val3 % 63
        val1 = val4
        xorKeyTable!![i] = val4.toChar()
      }
    }
  }
}
