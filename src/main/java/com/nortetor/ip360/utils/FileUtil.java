/*
 * Static helpers for file and stream I/O, plus a few instance methods rooted at external storage.
 * Chunk transfer splits a file into blocks of BLOCK_SIZE bytes numbered from 1. readChunk and
 * writeChunk both seek to BLOCK_SIZE × (chunk − 1), so chunks written in any order land in place.
 * unzip checks each entry against the target folder with checkEntryInFolder before writing it
 * through resolveGbkFile, and both re-decode names as GB2312. The delete helpers differ in what
 * they keep: deleteFolder removes a whole tree in three passes, deleteContents keeps the root, and
 * clearUserData spares database folders and two preference files.
 */
package com.nortetor.ip360.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import app.toast.AppLog;

import com.nortetor.ip360.application.MyApplication;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

public class FileUtil {

	/** 默认下载块大小 */
	public static final int BLOCK_SIZE = 50 * 1024;

	/**
	 * Root for the instance methods: createDirectory, createFile and deleteBaseFile append the
	 * given name to this string as-is. It is read once, when the object is built.
	 */
	private String baseDir = Environment.getExternalStorageDirectory() + "/";

	/**
	 * 读取小文本文件
	 * 
	 * @param filePath
	 *            文件路径
	 * @param code
	 *            编码
	 */
	public static String readTextLines(String filePath, String code) {
		String s = "";
		File file = new File(filePath);
		BufferedReader reader = null;
		StringBuffer sb = new StringBuffer();
		try {
			// Returns "" for a missing path, a directory, an unsupported charset name or any read
			// error.
			if (file.isFile() && file.exists()) {
				InputStreamReader fr = new InputStreamReader(new FileInputStream(file), code);
				reader = new BufferedReader(fr);
				while ((s = reader.readLine()) != null) {
					// readLine strips line terminators and nothing adds them back, so "a\nb" comes
					// back as "ab".
					sb.append(s);
				}
				return sb.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 读取文件大文件块内容
	 * 
	 * @param filePath
	 *            文件路径
	 * @param nChunk
	 *            块序号
	 * @param nTotalChunk
	 *            总块数
	 * @param fileSize
	 *            文件总大小
	 * @throws Exception
	 * @return 返回读取的内容
	 */
	public static byte[] readChunk(String filePath, int nChunk, int nTotalChunk, int fileSize) throws Exception {
		int size = 0;// 本次读取的大小
		byte[] b = null;
		// Example with fileSize 120000: BLOCK_SIZE is 51200, so chunk 3 of 3 starts at 102400 and
		// reads 120000 % 51200 = 17600 bytes. When the size divides evenly the remainder is 0 and
		// the last chunk is a full block.
		if (nChunk == nTotalChunk) {// 表示最后一片
			int lastSize = fileSize % BLOCK_SIZE;
			if (lastSize == 0) {
				size = BLOCK_SIZE;
				b = new byte[size];
			} else {
				size = lastSize;
				b = new byte[size];
			}
		} else {// 反之就不是最后一块，每块大小50*1024
			size = BLOCK_SIZE;
			b = new byte[size];
		}
		long offset = BLOCK_SIZE * (nChunk - 1);
		RandomAccessFile rf = null;
		try {
			rf = new RandomAccessFile(filePath, "r");
			rf.seek(offset);
			rf.read(b);
		} catch (Exception e) {
			e.printStackTrace();
			// The error is logged and rethrown, and the finally block still closes the file.
			throw e;
		} finally {
			if (rf != null) {
				rf.close();
			}
		}
		return b;
	}

	/**
	 * 写大文件块内容
	 * 
	 * @param filePath
	 *            写入文件路径
	 * @param byteArray
	 *            写入内容
	 * @param nChunk
	 *            写入块序号
	 * @throws Exception
	 */
	public static void writeChunk(String filePath, byte[] byteArray, int nChunk) throws Exception {
		int size = 0;// 每块大小
		size = BLOCK_SIZE;
		// The offset depends only on nChunk, not on byteArray's length. Every chunk except the
		// last must therefore be exactly BLOCK_SIZE bytes for the pieces to line up.
		long offset = size * (nChunk - 1);
		RandomAccessFile rf = null;
		try {
			// "rw" creates the file if it is missing, and writing after a seek past the end
			// extends it, which lets chunks arrive out of order.
			rf = new RandomAccessFile(filePath, "rw");
			rf.seek(offset);
			rf.write(byteArray);
		} catch (Exception e) {
			throw e;
		} finally {
			if (rf != null) {
				rf.close();
			}
		}
	}

	/**
	 * 解压缩一个文件
	 * 
	 * @param zipfile
	 *            压缩文件
	 * @param folderPath
	 *            解压缩的目标目录
	 * @throws ZipException
	 *             压缩格式有误时抛出
	 * @throws IOException
	 *             IO错误时抛出
	 */
	public static int unzip(File zipfile, String folderPath) throws ZipException, IOException {
		ZipFile zfile = new ZipFile(zipfile);
		Enumeration<? extends ZipEntry> zList = zfile.entries();
		ZipEntry ze = null;
		byte[] buf = new byte[1024];
		while (zList.hasMoreElements()) {
			ze = (ZipEntry) zList.nextElement();
			// The check runs before anything is created for the entry. An entry whose decoded name
			// resolves outside folderPath aborts the extraction with a ZipException, after earlier
			// entries have already been written.
			checkEntryInFolder(folderPath, ze.getName());
			if (ze.isDirectory()) {
				// This directory path is joined by plain concatenation, so folderPath is expected
				// to end with a separator. mkdir creates only the last level, and the name is
				// re-decoded as in resolveGbkFile.
				String dirstr = folderPath + ze.getName();
				dirstr = new String(dirstr.getBytes("8859_1"), "GB2312");
				File f = new File(dirstr);
				f.mkdir();
				continue;
			}
			// resolveGbkFile creates the entry's parent folders, so a file entry extracts even
			// when the archive has no separate directory entry for it.
			OutputStream os = new BufferedOutputStream(new FileOutputStream(resolveGbkFile(folderPath, ze.getName())));
			InputStream is = new BufferedInputStream(zfile.getInputStream(ze));
			int readLen = 0;
			while ((readLen = is.read(buf, 0, 1024)) != -1) {
				os.write(buf, 0, readLen);
			}
			is.close();
			os.close();
		}
		zfile.close();
		// Always 0 when extraction completes; failures surface as exceptions.
		return 0;
	}

	/** 确认压缩包条目按GB2312解码后仍位于解压目标目录之内 */
	private static void checkEntryInFolder(String folderPath, String entryName) throws IOException {
		// The name is decoded exactly as the extraction code decodes it, so the path checked is
		// the path that will be written.
		String name = new String(entryName.getBytes("8859_1"), "GB2312");
		// Canonical paths resolve "..", "." and symbolic links, so an entry "../x" under /data/out
		// becomes /data/x and fails the test below.
		File base = new File(folderPath).getCanonicalFile();
		String basePath = base.getPath();
		String targetPath = new File(base, name).getCanonicalPath();
		// Adding the separator stops a sibling such as /data/outer from passing as a prefix match
		// for /data/out. The equality test lets through an entry that resolves to the folder
		// itself.
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		if (!targetPath.equals(basePath) && !targetPath.startsWith(prefix)) {
			throw new ZipException("Entry is outside of the target dir: " + entryName);
		}
	}

	/**
	 * 将一个字节数组保存到指定目录
	 * 
	 * @param strPath
	 *            带有文件名称的目录
	 * @param b
	 *            字节数组
	 */
	public static void writeBytes(String strPath, byte[] b) throws Exception {
		File file = new File(strPath);
		if (!file.exists()) {
			file.createNewFile();
		}
		// FileOutputStream truncates an existing file, so the bytes replace its content.
		FileOutputStream fs = new FileOutputStream(file);
		int c = 256;
		int i = 0;
		while (i < b.length) {
			// The last piece is cut to what remains, so 600 bytes go out as 256, 256 and 88. An
			// empty array writes nothing and leaves an empty file.
			if ((i + c) > b.length) {
				c = b.length - i;
			}
			fs.write(b, i, c);
			i += c;
		}
		fs.close();
	}

	/**
	 * 将一段文本字符串保存到指定目录
	 * 
	 * @param strPath
	 *            带有文件名称的目录
	 * @param s
	 *            文本字符串
	 * @throws Exception
	 */
	public static void writeTextFile(String strPath, String s) throws Exception {
		File file = new File(strPath);
		File parent = file.getParentFile();
		// Missing parent folders are created first, and the stream below then replaces any
		// existing content.
		if (!parent.exists()) {
			parent.mkdirs();
		}
		if (!file.exists()) {
			file.createNewFile();
		}
		BufferedWriter bwOut = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file),"UTF-8"));
		// The text passes through StringUtils.convertText before it is written as UTF-8.
		s = StringUtils.convertText(s);
		bwOut.write(s);
		bwOut.flush();
		bwOut.close();
	}

	/**
	 * 将一段文本字符串保存到指定目录
	 * 
	 * @param strPath
	 *            带有文件名称的目录
	 * @param s
	 *            文本字符串
	 * @throws Exception
	 */
	public static void writeTextFileEncoded(String strPath, String s) throws Exception {
		// Body is identical to writeTextFile, step for step.
		File file = new File(strPath);
		File parent = file.getParentFile();
		if (!parent.exists()) {
			parent.mkdirs();
		}
		if (!file.exists()) {
			file.createNewFile();
		}
		BufferedWriter bwOut = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF-8"));
		s = StringUtils.convertText(s);
		bwOut.write(s);
		bwOut.flush();
		bwOut.close();
	}

	/**
	 * 在指定目录创建日志并在文件尾部添加日志内容。
	 * 
	 * @param context
	 *            执行的Activity对象
	 * @param filePath
	 *            文件目录
	 * @param appendText
	 *            追加文本
	 */
	public static void appendLog(Context context, String filePath, String appendText) {
		File file = new File(filePath);
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		try {
			long length = 0;
			// "rwd" makes each write of file content go to the storage device synchronously, and
			// seeking to the current length makes the write an append.
			RandomAccessFile raf = new RandomAccessFile(file, "rwd");
			length = file.length();
			raf.seek(length);
			String writeStr = null;
			// Each entry is followed by a "------" separator line, and getBytes uses the platform
			// default charset.
			writeStr = appendText + "\n------\n";
			raf.write(writeStr.getBytes());
			raf.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 读取一个文件的所有内容到一个字节数组中
	 * 
	 * @param filePath
	 *            文件路径
	 * @return 内容字节数组
	 */
	public static byte[] readAllBytes(String filePath) {
		// The whole file is buffered in memory. An empty file yields an empty array, while a
		// missing or unreadable file yields null.
		try {
			File file = new File(filePath);
			FileInputStream fis = new FileInputStream(file);
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] b = new byte[1024];
			int n;
			while ((n = fis.read(b)) != -1) {
				bos.write(b, 0, n);
			}
			fis.close();
			bos.close();
			return bos.toByteArray();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 判断文件是否存在
	 * 
	 * @param fileStr
	 *            文件路径
	 * @return true或false
	 */
	public static boolean fileExists(String fileStr) {
		File file = new File(fileStr);
		// Also true for directories, since only existence is checked.
		if (file.exists()) {
			return true;
		} else {
			return false;
		}
	}

	/** 递归删除文件夹 */
	public static void deleteFolder(String folderFullPath) throws Exception {
		// Order matters: files go first, then the now file-free subfolders, and last the folder
		// itself, because File.delete fails on a folder that is not empty.
		deleteFilesInFolder(folderFullPath);
		deleteSubFolders(folderFullPath);
		File myFilePath = new File(folderFullPath);
		if (myFilePath.isDirectory()) {
			myFilePath.delete();
		}
	}

	/** 递归删除文件夹的子文件夹 */
	public static void deleteSubFolders(String strPath) throws Exception {
		File file = new File(strPath);
		String[] filelist = file.list();
		File temp = null;
		if (filelist != null) {
			for (int i = 0; i < filelist.length; i++) {
				// Depth-first, so a folder's subfolders are removed before the folder itself. That
				// delete succeeds only for folders already left without files.
				temp = new File(strPath + System.getProperty("file.separator") + filelist[i]);
				if (temp.isDirectory()) {
					deleteSubFolders(temp.getPath());
					temp.delete();
				}
			}
		}
	}

	/** 递归删除文件夹的内容 */
	public static void deleteFilesInFolder(String strPath) throws Exception {
		File file = new File(strPath);
		String[] filelist = file.list();
		File temp = null;
		if (filelist != null) {
			for (int i = 0; i < filelist.length; i++) {
				temp = new File(strPath + System.getProperty("file.separator") + filelist[i]);
				// Only files are deleted, and the folder tree is left for deleteSubFolders to
				// remove.
				if (temp.isDirectory()) {
					deleteFilesInFolder(temp.getPath());
				} else {
					temp.delete();
				}
			}
		}
	}

	/** 将字符串保存为流对象 */
	public static InputStream stringToStream(String str) {
		// Encodes with the platform default charset.
		return new ByteArrayInputStream(str.getBytes());
	}

	/** 文件追加GBK格式的字符串 */
	public static final void appendGbkText(String filePath, final String message) {
		try {
			// "rw" creates the file if it is missing, and writing at its length appends the
			// GBK-encoded bytes. Errors are printed and otherwise ignored.
			RandomAccessFile raf = new RandomAccessFile(filePath, "rw");
			long filePos = raf.length();
			raf.seek(filePos);
			raf.write(message.getBytes("GBK"));
			raf.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static Process clearAppData(String packageName) {
		// A non-null Process only means the command was started; its exit status is not read, so
		// the "SUCCESS" log reflects the start, not the outcome.
		Process process = execCommand("pm clear " + packageName);
		if (process == null)
			Log.e("=====", "Clear app data packageName:" + packageName + ", FAILED !");
		else
			Log.e("=====", "Clear app data packageName:" + packageName + ", SUCCESS !");
		return process;
	}

	/** 执行linux命令，并返回一个进程 */
	public static Process execCommand(String cmd) {
		Process process = null;
		try {
			// Runtime.exec splits cmd on whitespace and runs it without a shell, so pipes and
			// quoting are not interpreted. A failure to start leaves process null.
			process = Runtime.getRuntime().exec(cmd);
		} catch (IOException e) {
			Log.e("=====", "exec Runtime commond:" + cmd + ", IOException" + e);
			e.printStackTrace();
		}
		Log.e("=====", "exec Runtime commond:" + cmd + ", Process:" + process);

		return process;
	}

	public static void copyStream(OutputStream output, InputStream input) throws Exception {
		byte[] buffer = new byte[1024];
		// Reads until -1; neither stream is closed here, so the caller owns both.
		int len = input.read(buffer);
		while (len > -1) {
			output.write(buffer, 0, len);
			len = input.read(buffer);
		}
	}

	public static boolean copyFile(File src, File dst) {
		int BUFFER_SIZE = 4096;
		InputStream in = null;
		OutputStream out = null;
		try {
			in = new BufferedInputStream(new FileInputStream(src), BUFFER_SIZE);
			// dst is created, or truncated if it already exists.
			out = new BufferedOutputStream(new FileOutputStream(dst), BUFFER_SIZE);
			byte[] buffer = new byte[BUFFER_SIZE];
			int len;
			while ((len = in.read(buffer)) > 0) {
				out.write(buffer, 0, len);
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			try {
				if (null != in) {
					in.close();
				}
				if (null != out) {
					out.close();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				// A return in finally replaces the try block's return, so a close failure turns an
				// otherwise complete copy into false.
				return false;
			}
		}
	}

	public static void deleteContents(File dir) {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				deleteContents(file);
				try {
					file.delete();
				} catch (Exception e) {
				}
			} else {
				if (file.exists()) {
					// For a plain file listFiles returns null, so this recursive call returns at
					// once and only the delete below acts. The root dir itself is never deleted,
					// and delete failures are ignored.
					deleteContents(file);
					try {
						file.delete();
					} catch (Exception e) {
					}
				}
			}
		}
	}

	public static void deleteFile(String filepathString) throws Exception {
		File delfile = new File(filepathString);
		if (delfile.exists()) {
			try {
				// File.delete reports failure by returning false, not by throwing, and that result
				// is not used.
				delfile.delete();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static void clearUserData(File directory) {
		if (!directory.exists()) {
			return;
		}
		if (directory.isDirectory()) {
			File[] childFile = directory.listFiles();
			for (int i = 0; i < childFile.length; i++) {
				// Any entry whose path ends in "/databases" is skipped together with its whole
				// subtree.
				if (!childFile[i].getAbsolutePath().endsWith("/databases")) {
					clearUserData(childFile[i]);
				}
			}
		}
		// These two preference files are kept. Because File.delete fails on folders that are not
		// empty, the folders holding them, and any folder above a skipped databases folder, also
		// survive.
		if(directory.getAbsolutePath().endsWith("/shared_prefs/app_key.xml")||directory.getAbsolutePath().endsWith("/shared_prefs/IP360_user_key.xml")){
			//跳过sp的删除
			AppLog.info("保存用户数据SharePreference");
		}else {
			directory.delete();
		}
		//标记数据已清除
		SpUtils.putValue(MyApplication.getContext(), "IP360_user_key", "dataCleared", true);
	}

	// 递归的方式删除目录
	/** 文件仅有一个参数，及绝对路径 **/
	public static boolean deleteRecursive(String delpath) throws Exception {
		// Returns true in every normal case, whether or not anything was deleted.
		try {

			File file = new File(delpath);
			// 当前目录下所有文件
			String[] files;
			// 如果是文件，删除文件
			if (!file.isDirectory()) {
				file.delete();
				// 如果是路径
			} else if (file.isDirectory()) {
				files = file.list();
				// Children are joined with "/": files are deleted directly and folders
				// recursively, so the folder is empty before its own delete at the end.
				for (int i = 0; i < files.length; i++) {
					File delfile = new File(delpath + "/" + files[i]);
					// 如果是文件，删除文件
					if (!delfile.isDirectory()) {
						delfile.delete();
						// 如果是路径,递归删除
					} else if (delfile.isDirectory()) {
						deleteRecursive(delpath + "/" + files[i]);
					}
				}
				file.delete();
			}
		} catch (FileNotFoundException e) {
			return true;
		}
		return true;
	}

	public static byte[] readStreamBytes(InputStream inStream) throws Exception {
		DataInputStream dataInputStream = new DataInputStream(inStream);
		ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
		byte[] buffer = new byte[256];
		int count = 0;
		// Reads to end of stream, so it waits until the source ends; closing the DataInputStream
		// also closes inStream.
		while ((count = dataInputStream.read(buffer)) > -1) {
			byteOut.write(buffer, 0, count);
			byteOut.flush();
		}
		byte[] rst = byteOut.toByteArray();
		dataInputStream.close();
		byteOut.close();
		// An empty stream gives null rather than an empty array.
		if (rst.length == 0) {
			return null;
		}
		return rst;
	}

	public static long getDirectorySize(File file) {
        // Sums file lengths recursively; a path that is neither a file nor listable, such as a
        // missing one, adds 0.
        if (file.isFile()) {
    		return file.length();
    	} else {
    		long size = 0L;
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children)
                    size += getDirectorySize(child);
            }
    		return size;
    	}
    }

	/**
	 * Same steps as readStreamBytes, including closing the stream and returning null for an empty
	 * one.
	 */
	public static byte[] readInputBytes(InputStream inputstream) throws Exception {
		DataInputStream dis = new DataInputStream(inputstream);
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buffer = new byte[256];
		int count = 0;
		while ((count = dis.read(buffer)) > -1) {
			bos.write(buffer, 0, count);
			bos.flush();
		}
		byte[] rst = bos.toByteArray();
		dis.close();
		bos.close();
		if (rst.length == 0) {
			return null;
		}
		return rst;
	}

	/** 按压缩包中的相对路径创建目录并返回目标文件，路径各段按GB2312重新解码 */
	public static File resolveGbkFile(String absPath, String absFileName) {
		// Only the segments before the last become directories. For example, "a/b.txt" under "/x"
		// creates /x/a and returns /x/a/b.txt; "b.txt" returns /x/b.txt. A name of slashes alone
		// returns absPath itself.
		String[] fileArray = absFileName.split("/");
		File rst = new File(absPath);
		if (fileArray.length > 0) {
			for (int i = 0; i < fileArray.length - 1; i++) {
				String dirName = fileArray[i];
				try {
					// The segment's chars are turned back into ISO-8859-1 bytes and those bytes
					// are decoded as GB2312; if a charset is unavailable, the segment keeps its
					// original text.
					dirName = new String(dirName.getBytes("8859_1"), "GB2312");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				rst = new File(rst, dirName);
			}
			// mkdirs builds every missing level of the chain at once.
			if (!rst.exists()) {
				rst.mkdirs();
			}
			String name = fileArray[fileArray.length - 1];
			try {
				name = new String(name.getBytes("8859_1"), "GB2312");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			rst = new File(rst, name);
		} else {
			rst = new File(absPath);
		}
		return rst;
	}

	public static String readStreamText(InputStream inStream) throws Exception {
		ByteArrayOutputStream rst = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = inStream.read(buffer);
		while (len > -1) {
			// The blocks are gathered and decoded together with the platform default charset, so a
			// character split between two reads stays whole.
			rst.write(buffer, 0, len);
			len = inStream.read(buffer);
		}
		return rst.toString();
	}

	/**
	 * Like readStreamText but decodes with the named charset; an unknown name throws
	 * UnsupportedEncodingException. The stream is left open.
	 */
	public static String readStreamTextWithCode(InputStream inStream, String code) throws Exception {
		ByteArrayOutputStream rst = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = inStream.read(buffer);
		while (len > -1) {
			rst.write(buffer, 0, len);
			len = inStream.read(buffer);
		}
		return rst.toString(code);
	}

	/** 读取文本文件 */
	public static String readTextFile(String filePath, String encode) {
		try {
			File f = new File(filePath);
			// A missing path gives "". There is no isFile check as in readTextLines, so a
			// directory fails on open and also returns "". Lines are joined without terminators.
			if (!f.exists()) {
				return "";
			}
			InputStreamReader read = new InputStreamReader(new FileInputStream(f), encode);
			BufferedReader bufferedReader = new BufferedReader(read);
			String lineTxt = null;
			StringBuffer sb = new StringBuffer();
			while ((lineTxt = bufferedReader.readLine()) != null) {
				sb.append(lineTxt);
			}
			bufferedReader.close();
			read.close();
			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";

	}

	public File saveInputToFile(String path, String name, InputStream inputStream) {
		OutputStream outputStream = null;
		File file = null;
		try {
			// path and name are joined onto baseDir by plain concatenation, so path needs a
			// trailing "/". createDirectory makes only the last folder level.
			createDirectory(path);
			file = createFile(path + name);
			outputStream = new FileOutputStream(file);
			byte[] bt = new byte[1024];
			int len = 0;
			while ((len = inputStream.read(bt)) != -1) {
				outputStream.write(bt, 0, len);
			}
			outputStream.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				// The input stream is closed here too, so callers must not reuse it. The returned
				// File can point at a partial or empty file when copying failed, or be null when
				// createFile threw.
				inputStream.close();
				outputStream.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return file;
	}

	public File createDirectory(String name) {
		File file = new File(baseDir + name);
		// mkdir's result is ignored, and the File is returned whether or not the folder exists.
		file.mkdir();
		return file;
	}

	public File createFile(String name) throws IOException {
		File file = new File(baseDir + name);
		// createNewFile leaves an existing file untouched and throws IOException when the parent
		// folder is missing.
		file.createNewFile();
		return file;
	}

	public String getBaseDir() {
		return baseDir;
	}

	public boolean deleteBaseFile(String name) {
		File file = new File(baseDir + name);
		file.delete();
		// Returns whether the file still exists, so true means the delete did not take place.
		return file.exists();
	}
	
}
