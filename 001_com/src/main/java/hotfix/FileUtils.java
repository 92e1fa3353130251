/*
 * Static file helpers for copying a file, reading its first line and writing a string over a file.
 * Each catches I/O errors and prints the stack trace instead of throwing; copyFile reports failure
 * as false and readFirstLine as an empty string.
 */
package hotfix;

import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class FileUtils {

	// 拷贝成功返回true，出错时返回false
	public static boolean copyFile(File srcFile, File targetFile){
		// Try-with-resources closes both streams whether the copy succeeds or fails.
		try (BufferedInputStream bin = new BufferedInputStream(new FileInputStream(srcFile));
			 BufferedOutputStream bout = new BufferedOutputStream(new FileOutputStream(targetFile))) {
			byte[] buffer = new byte[1024 * 4];
			int length = 0;
			// read returns -1 at end of file; only length bytes are written, so a 10000-byte file
			// is copied as 4096, 4096 and then 1808 bytes.
			while ((length = bin.read(buffer)) != -1){
				bout.write(buffer,0,length);
			}
			bout.flush();
			return true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Returns "" for an empty path, a missing path, a directory, an empty file or any read error;
	 * decoding uses the platform default charset.
	 */
	public static String readFirstLine(String file){
		if(TextUtils.isEmpty(file)){
			return "";
		}
		String result = "";
		File srcFile = new File(file);
		if(!srcFile.exists() || !srcFile.isFile()){
			return result;
		}
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(srcFile);
			BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fis));
			result = bufferedReader.readLine();
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			if(fis != null){
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// readLine gives null for an empty file, and that case is mapped to "".
		return result == null ? "" : result;
	}

	public static void writeFile(String content, String to){
		// Empty content or path returns early, so an existing file is left untouched instead of
		// being truncated.
		if(TextUtils.isEmpty(content) || TextUtils.isEmpty(to)){
			return;
		}
		File file = new File(to);
		if(!file.getParentFile().exists()){
		    file.getParentFile().mkdirs();
		}

		FileOutputStream fileOutputStream = null;

		try {
			// Opened without append, so any earlier contents are replaced.
			fileOutputStream = new FileOutputStream(to);
			BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(fileOutputStream));
			bufferedWriter.write(content, 0, content.length());
			// Needed because only the underlying FileOutputStream is closed in finally; without
			// the flush, characters still buffered in the writer would never be written.
			bufferedWriter.flush();
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			if(fileOutputStream != null){
				try {
					fileOutputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

	}

}
