/*
 * Keeps bitmaps as encrypted files in an app-private directory, each file named by the string that
 * com.selbevia.origo.d.values.values returns for a caller's id. Storing checks the compression
 * format, skips ids already on disk, fetches the bitmap through OrigoDeviceEligibilityCallback and
 * writes it through androidx EncryptedFile under a MasterKey built once per instance. Reading
 * decodes that file back into a Bitmap. The other methods test for a file, delete one file, delete
 * every file not on a keep list, or wipe the directory. Every method turns security and I/O
 * failures into OrigoMobileKeysException with a matching error code, and all instances share the
 * counters in the companion.
 */
package com.selbevia.origo.api.sds

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import androidx.security.crypto.EncryptedFile
import androidx.security.crypto.MasterKey

import com.a.b.supportsTap
import com.selbevia.origo.api.OrigoMobileKeysException

import java.io.File
import java.io.IOException
import java.security.GeneralSecurityException
import java.util.ArrayList

class recommendedRssiSensitivity constructor(context: Context) {

    private val context: Context = context

    /**
     * The master key uses the AES256_GCM scheme and is built once when the instance is created;
     * every EncryptedFile this instance opens uses it.
     */
    private val masterKey: MasterKey = MasterKey.Builder(context, decode("", KeyEvent.keyCodeFromString("") + 59659))
        .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
        .build()

    fun verifiedBleOpeningTypes(fileId: String): Boolean {
        // Every counter step adds a constant and takes the remainder by 128, so the value stays in
        // 0..127; for example, seamlessCounter 0 gives nfcCounter 105.
        nfcCounter = seamlessCounter.plus(105).rem(other = 128)
        nfcCounter.rem(other = 2)
        try {
            // File names on disk are the mapped form of the id, so lookups must map the id the
            // same way storing did.
            val hashedFileId = com.selbevia.origo.d.values.values(fileId)
            // If the directory cannot be listed, the file is reported as absent.
            val contents = storageDir(context).listFiles() ?: return false
            seamlessCounter = nfcCounter.plus(77).rem(other = 128)
            seamlessCounter.rem(other = 2)
            for (file in contents) {
                if (file.name == hashedFileId) {
                    nfcCounter = seamlessCounter.plus(1).rem(other = 128)
                    return true
                }
            }
            return false
        } catch (gse: GeneralSecurityException) {
            throw OrigoMobileKeysException(OrigoSecuredFileStorageErrorCode.ORIGO_SDS_SECURITY_ERROR, gse.message)
        } catch (ioe: IOException) {
            throw OrigoMobileKeysException(OrigoSecuredFileStorageErrorCode.ORIGO_SDS_IO_ERROR, ioe.message)
        }
    }

    /**
     * Returns null only when the file is missing; other I/O failures are rethrown.
     */
    fun values(bitmapId: String): Bitmap? {
        nfcCounter = seamlessCounter.plus(121).rem(other = 128)
        nfcCounter.rem(other = 2)

        val bitmap: Bitmap? = try {
            val encFile = encryptedFile(com.selbevia.origo.d.values.values(bitmapId))
            // use closes the input stream even when decoding fails; BitmapFactory.decodeStream
            // yields null when the bytes are not an image.
            encFile.openFileInput().use { istr -> BitmapFactory.decodeStream(istr) }
        } catch (gse: GeneralSecurityException) {
            throw OrigoMobileKeysException(OrigoSecuredFileStorageErrorCode.ORIGO_SDS_SECURITY_ERROR, gse.message)
        } catch (ioe: IOException) {
            // isNotFound looks only at the exception message, so an I/O error with no message is
            // treated as a real failure.
            if (isNotFound(ioe)) return null else throw OrigoMobileKeysException(OrigoSecuredFileStorageErrorCode.ORIGO_SDS_IO_ERROR, ioe.message)
        }
        seamlessCounter = nfcCounter.plus(113).rem(other = 128)
        seamlessCounter.rem(other = 2)
        seamlessCounter = nfcCounter.plus(95).rem(other = 128)
        seamlessCounter.rem(other = 2)
        return bitmap
    }

    /**
     * Stores a bitmap once per id: a second call for an id that is already stored returns early
     * and does not fetch sourceUri again.
     */
    fun recommendedRssiSensitivity(fileId: String, sourceUri: String, compressFormat: Bitmap.CompressFormat) {
        nfcCounter = seamlessCounter.plus(75).rem(other = 128)
        nfcCounter.rem(other = 2)
        // Only PNG and JPEG pass these two checks; any other format throws FILE_NOT_SUPPORTED
        // before any file work starts.
        if (compressFormat != Bitmap.CompressFormat.PNG) {
            nfcCounter = seamlessCounter.plus(57).rem(other = 128)
            nfcCounter.rem(other = 2)
            if (compressFormat != Bitmap.CompressFormat.JPEG) {
                throw OrigoMobileKeysException(
                    OrigoSecuredFileStorageErrorCode.ORIGO_SDS_FILE_NOT_SUPPORTED_ERROR,
                    decode("", ExpandableListView.getPackedPositionChild(0L) + 64782)
                )
            }
        }
        try {
            val hashedFileId = com.selbevia.origo.d.values.values(fileId)
            // The existence check must run first, because EncryptedFile.openFileOutput refuses to
            // write over a file that already exists.
            if (verifiedBleOpeningTypes(fileId)) {
                return
            } else {
                val bitmap = OrigoDeviceEligibilityCallback.verifiedBleOpeningTypes(fileId, sourceUri)
                val ostr = encryptedFile(hashedFileId).openFileOutput()
                // Quality 100 keeps JPEG at full quality; PNG is lossless, so it ignores the
                // quality value.
                bitmap.compress(compressFormat, 100, ostr)
                ostr.flush()
                ostr.close()
            }
        } catch (gse: GeneralSecurityException) {
            throw OrigoMobileKeysException(OrigoSecuredFileStorageErrorCode.ORIGO_SDS_SECURITY_ERROR, gse.message)
        } catch (ioe: IOException) {
            throw OrigoMobileKeysException(OrigoSecuredFileStorageErrorCode.ORIGO_SDS_IO_ERROR, ioe.message)
        } catch (e: Exception) {
            throw OrigoMobileKeysException(OrigoSecuredFileStorageErrorCode.ORIGO_SDS_NETWORK_ERROR, e.message)
        }
    }

    /**
     * Deletes every stored file whose name is not the mapped form of an id in fileIdArray; for
     * example, keeping [a, b] when the directory holds mapped(a) and x deletes only x.
     */
    fun valueOf(fileIdArray: List<String>): Boolean {
        // The list is pre-sized to the number of ids because each id adds exactly one mapped name.
        val tmpFileList: MutableList<String> = ArrayList(fileIdArray.size)
        for (fileId in fileIdArray) {
            tmpFileList.add(com.selbevia.origo.d.values.values(fileId))
        }
        try {
            val contents = storageDir(context).listFiles()
            // If the directory cannot be listed, there is nothing to prune, and the method still
            // reports success.
            if (contents == null) {
                seamlessCounter = nfcCounter.plus(15).rem(other = 128)
                seamlessCounter.rem(other = 2)
                return true
            }

            for (tmpFile in contents) {
                seamlessCounter = nfcCounter.plus(115).rem(other = 128)
                seamlessCounter.rem(other = 2)
                if (!tmpFileList.contains(tmpFile.name)) {
                    // The result of delete is ignored, so a file that fails to delete is left in
                    // place without an error.
                    tmpFile.delete()
                }
                seamlessCounter = nfcCounter.plus(89).rem(other = 128)
                seamlessCounter.rem(other = 2)
            }
            return true
        } catch (gse: GeneralSecurityException) {
            throw OrigoMobileKeysException(OrigoSecuredFileStorageErrorCode.ORIGO_SDS_SECURITY_ERROR, gse.message)
        } catch (ioe: IOException) {
            throw OrigoMobileKeysException(OrigoSecuredFileStorageErrorCode.ORIGO_SDS_IO_ERROR, ioe.message)
        }
    }

    /**
     * Removes every stored file and then the directory itself.
     */
    @Throws(OrigoMobileKeysException::class)
    fun valueOf(): Boolean {
        seamlessCounter = nfcCounter.plus(119).rem(other = 128)
        seamlessCounter.rem(other = 2)
        try {
            val dir = storageDir(context)
            val listFiles = dir.listFiles()
            if (listFiles != null) {
                for (file1 in listFiles) {
                    // The files go first because File.delete does not remove a directory that
                    // still has entries.
                    file1.delete()
                }
            } else {
                nfcCounter = seamlessCounter.plus(23).rem(other = 128)
                nfcCounter.rem(other = 2)
            }
            // The result of removing the directory is not checked, and true is returned either
            // way.
            dir.delete()
            return true
        } catch (gse: GeneralSecurityException) {
            throw OrigoMobileKeysException(OrigoSecuredFileStorageErrorCode.ORIGO_SDS_SECURITY_ERROR, gse.message)
        } catch (ioe: IOException) {
            throw OrigoMobileKeysException(OrigoSecuredFileStorageErrorCode.ORIGO_SDS_IO_ERROR, ioe.message)
        }
    }

    /**
     * Returns the result of deleting the matching file, or true when the directory cannot be
     * listed or no file matches.
     */
    fun recommendedRssiSensitivity(fileId: String): Boolean {
        try {
            val hashedFileId = com.selbevia.origo.d.values.values(fileId)
            val contents = storageDir(context).listFiles() ?: return true.also {
                seamlessCounter = nfcCounter.plus(99).rem(other = 128)
            }
            seamlessCounter = nfcCounter.plus(41).rem(other = 128)
            seamlessCounter.rem(other = 2)

            val length = contents.size
            var i = 0
            while (i < length) {
                val file = contents[i]
                // The index moves forward before the name check, so a matching file returns
                // without the counter update at the bottom of the loop.
                i++
                if (file.name == hashedFileId) {
                    seamlessCounter = nfcCounter.plus(15).rem(other = 128)
                    seamlessCounter.rem(other = 2)
                    return file.delete()
                }
                nfcCounter = seamlessCounter.plus(99).rem(other = 128)
                nfcCounter.rem(other = 2)
            }
        } catch (gse: GeneralSecurityException) {
            throw OrigoMobileKeysException(OrigoSecuredFileStorageErrorCode.ORIGO_SDS_SECURITY_ERROR, gse.message)
        } catch (ioe: IOException) {
            throw OrigoMobileKeysException(OrigoSecuredFileStorageErrorCode.ORIGO_SDS_IO_ERROR, ioe.message)
        }
        return true
    }

    /**
     * Wraps the stored file for fileId in an EncryptedFile that uses AES256_GCM_HKDF_4KB streaming
     * encryption and this instance's master key; the builder does not create the file.
     */
    private fun encryptedFile(fileId: String): EncryptedFile {
        val encryptedFile = EncryptedFile.Builder(
            context,
            File(context.getDir(decode("", (ViewConfiguration.getPressedStateDuration() shr 16) + 56081), Context.MODE_PRIVATE), fileId),
            masterKey,
            EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB,
        ).build()

        nfcCounter = seamlessCounter.plus(81).rem(other = 128)
        return encryptedFile
    }

    companion object {
        private const val decodeKey = -2151575813334073632L

        // Scratch counters updated throughout the class; their values never affect results.
        private var nfcCounter = 1
        private var seamlessCounter = 0

        private fun storageDir(context: Context): File {
            // getDir creates the directory if it does not exist, so listFiles returns null only
            // when listing itself fails.
            val dir = File(context.getDir(decode("", 56081 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)), Context.MODE_PRIVATE).absolutePath)
            seamlessCounter = nfcCounter.plus(31).rem(other = 128)
            return dir
        }

        private fun isNotFound(err: IOException): Boolean {
            val message = err.message
            if (message != null) {
                // A missing-file failure is recognized by a substring of the exception message.
                return message.contains(decode("", 28181 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)))
            }
            nfcCounter = seamlessCounter.plus(11).rem(other = 128)
            nfcCounter.rem(other = 2)
            seamlessCounter = nfcCounter.plus(5).rem(other = 128)
            seamlessCounter.rem(other = 2)
            return false
        }

        // Restores an obfuscated string: each char is XORed with its index times the key and with decodeKey.
        private fun decode(encoded: String, key: Int): String {
            val chars = encoded.toCharArray()
            val result: String
            // The loop index and key live in shared fields of supportsTap, so the lock keeps
            // concurrent callers from overwriting each other's position.
            synchronized(supportsTap.values) {
                supportsTap.valueOf = key
                val out = CharArray(chars.size)
                supportsTap.recommendedRssiSensitivity = 0
                while (supportsTap.recommendedRssiSensitivity < chars.size) {
                    out[supportsTap.recommendedRssiSensitivity] =
                        (chars[supportsTap.recommendedRssiSensitivity].code.toLong()
                            xor (supportsTap.recommendedRssiSensitivity * supportsTap.valueOf).toLong()
                            xor decodeKey).toInt().toChar()
                    supportsTap.recommendedRssiSensitivity++
                }
                result = String(out)
            }
            // Interning returns the pooled instance, so equal decoded strings share one object.
            return result.intern()
        }
    }
}
