/*
 * Keeps text backup files in a folder named by a suffix inside the app's internal files directory,
 * and packs them into zip archives. appendLine adds lines and creates the folder through
 * getBackupDir. zipBackup gathers the lowercase .txt files into backup_<suffix>.zip, then copies
 * that into a timestamped zip whose entries carry the suffix. Every method builds the folder path
 * from the static backupSuffix, so setBackupSuffix must run first, and changing it moves every
 * later call to another folder.
 */
package com.syrodex.innovation.connect.util;

import com.syrodex.innovation.connect.MyApplication;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import com.elvishew.xlog.XLog;

public final class BackupFileUtils {
    

    
    public static final BackupFileUtils INSTANCE = new BackupFileUtils();
    
    /**
     * Static and mutable, and read each time a path is built. With the empty default the folder is
     * daily_backup_ and the archive is backup_.zip.
     */
    public static String backupSuffix = "";

    
    /**
     * 压缩备份目录内容
     * @return 压缩文件，失败返回null
     */
    public final File zipBackup() {

        File sourceDir = new File(MyApplication.Companion.getInstance().getApplicationContext().getFilesDir(),
                "daily_backup_" + backupSuffix);
        
        // Returns null without writing anything when the folder is absent, so null means both
        // "nothing to back up" and "failed".
        if (!sourceDir.exists() || !sourceDir.isDirectory()) {
            return null;
        }

        // Both archives are written inside the folder being zipped; addFileToZip passes over them
        // because it only takes .txt files. The name follows
        // backup_<suffix>_<yyyyMMdd_HHmmss>.zip, so two calls in the same second write to the same
        // file.
        String oldZipFileName = sourceDir.getAbsolutePath() + "/backup_" + backupSuffix + "_" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd_HHmmss")) + ".zip";
        // This fixed-name archive is overwritten on every call and stays on disk after the copy;
        // deleteZipBackups removes it along with the timestamped ones.
        String zipFileName = sourceDir.getAbsolutePath() + "/backup_" + backupSuffix + ".zip";
        try {
            try (FileOutputStream fos = new FileOutputStream(zipFileName);
                 ZipOutputStream zipOut = new ZipOutputStream(fos)) {
            // Entries are named by file name only, so two .txt files with the same name in
            // different subfolders make putNextEntry throw a ZipException. The catch below turns
            // that into a null result.
            addFileToZip(sourceDir, zipOut);
            zipOut.close();
            fos.close();
            }

            File externalZipFile = new File(zipFileName);

            // Second pass: reads the fixed-name archive back and rewrites each entry into the
            // timestamped one under a new name.
            try (FileInputStream fis = new FileInputStream(externalZipFile);
                 ZipInputStream zipInputStream = new ZipInputStream(new BufferedInputStream(fis));
                 FileOutputStream oldZipFos = new FileOutputStream(oldZipFileName);
                 ZipOutputStream zipOutputStream = new ZipOutputStream(new BufferedOutputStream(oldZipFos))) {


            ZipEntry entry;
            while ((entry = zipInputStream.getNextEntry()) != null) {
                // 获取原始条目名称
                String entryName = entry.getName();
                // Every entry came from addFileToZip and so ends in .txt. With suffix A, log.txt
                // is stored as A_log.txt.
                String newEntryName;
                
                // 检查是否是以.txt结尾的文件
                if (entryName.endsWith(".txt")) {
                    // 在.txt结尾的文件前添加备份后缀
                    newEntryName =  getBackupSuffix() + "_" + entryName;
                } else {
                    newEntryName = entryName;
                }

                // 创建新条目
                ZipEntry newEntry = new ZipEntry(newEntryName);
                zipOutputStream.putNextEntry(newEntry);

                // 读取并写入数据
                byte[] buffer = new byte[1024];
                int bytesRead;
                while ((bytesRead = zipInputStream.read(buffer)) > 0) {
                    zipOutputStream.write(buffer, 0, bytesRead);
                }
                zipOutputStream.closeEntry();
            }

            zipInputStream.close();
            zipOutputStream.close();
            
            return new File(oldZipFileName);
            }
        } catch (IOException e) {
            // Any I/O failure, a ZipException included, is printed and reported as null; a partly
            // written archive may stay in the folder.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 递归添加文件到压缩包
     * @param file 要添加的文件或目录
     * @param out 压缩输出流
     */
    public final void addFileToZip(File file, ZipOutputStream out) throws IOException {
        // Recurses depth-first through subfolders. listFiles gives null for a folder it cannot
        // read, and such folders are skipped.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    addFileToZip(child, out);
                }
            }
        } else {
            // 只压缩扩展名为txt的文件
            String name = file.getName();
            int dotIndex = name.lastIndexOf('.');
            // Takes only names whose text after the last dot is exactly lowercase txt, so NOTE.TXT
            // and names with no dot are left out.
            if (dotIndex >= 0 && "txt".equals(name.substring(dotIndex + 1))) {
                FileInputStream in = new FileInputStream(file);

                try (FileInputStream input = in) {
                    out.putNextEntry(new ZipEntry(name));
                    byte[] buffer = new byte[8192];
                    int bytesRead;
                    while ((bytesRead = input.read(buffer)) >= 0) {
                        out.write(buffer, 0, bytesRead);
                    }
                }

                out.closeEntry();
            }
        }
    }

    /**
     * 获取备份目录
     * @return 备份目录
     */
    public final File getBackupDir() {
        // Builds the same path as the other methods, but this one also creates the folder, so
        // appendLine can write into a new suffix folder.
        File backupDir = new File(MyApplication.Companion.getInstance().getApplicationContext().getFilesDir(),
                "daily_backup_" + backupSuffix);
        
        // If mkdirs fails the missing directory is still returned; appendLine then prints the
        // resulting IOException and returns false.
        if (!backupDir.exists()) {
            backupDir.mkdirs();
        }
        
        return backupDir;
    }
    
    // 检查文件是否是.txt文件（不区分大小写）
    public static boolean isTxtFile(File file) {
        String name = file.getName();
        // Ignores case, unlike addFileToZip. A name shorter than four characters gives a negative
        // offset, and regionMatches then returns false.
        return file.isFile() && name.regionMatches(true, name.length() - 4, ".txt", 0, 4);
    }

    /**
     * 删除备份目录下所有.txt结尾的文件
     */
    public final void deleteTxtBackups() {
        File backupDir = new File(MyApplication.Companion.getInstance().getApplicationContext().getFilesDir(),
                "daily_backup_" + backupSuffix);

        if (!backupDir.exists() || !backupDir.isDirectory()) {
            XLog.tag("BackupFileUtil").v("目录不存在或不是一个有效的目录");
            return;
        }

        // 过滤出所有.txt结尾的文件
        File[] txtFiles = backupDir.listFiles(file -> isTxtFile(file));

        // Only files directly in the folder match, while zipBackup also takes .txt files from
        // subfolders. A failed delete is logged and the loop goes on.
        if (txtFiles != null) {
            for (File file : txtFiles) {
                // 删除文件
                if (file.delete()) {
                    XLog.tag("BackupFileUtil").v("成功删除文件: " + file.getAbsolutePath());
                } else {
                    XLog.tag("BackupFileUtil").v("删除失败: " + file.getAbsolutePath());
                }
            }
        }
    }
    /**
     * 删除备份目录下所有.zip结尾的文件
     */
    public final void deleteZipBackups() {
        File backupDir = new File(MyApplication.Companion.getInstance().getApplicationContext().getFilesDir(),
                "daily_backup_" + backupSuffix);

        if (!backupDir.exists() || !backupDir.isDirectory()) {
            XLog.tag("BackupFileUtil").v("目录不存在或不是一个有效的目录");
            return;
        }

        // 过滤出所有.zip结尾的文件
        File[] files = backupDir.listFiles(file -> isZipFile(file));

        // Removes the fixed-name archive and every timestamped one, including a file that
        // zipBackup just returned.
        if (files != null) {
            for (File file : files) {
                // 删除文件
                if (file.delete()) {
                    XLog.tag("BackupFileUtil").v("成功删除文件: " + file.getAbsolutePath());
                } else {
                    XLog.tag("BackupFileUtil").v("删除失败: " + file.getAbsolutePath());
                }
            }
        }
    }

    /**
     * 检查备份目录下是否存在.txt文件
     * @return 如果存在.txt文件返回true，否则返回false
     */
    public final boolean hasTxtBackup() {
        File backupDir = new File(MyApplication.Companion.getInstance().getApplicationContext().getFilesDir(),
                "daily_backup_" + backupSuffix);

        if (!backupDir.exists() || !backupDir.isDirectory()) {
            return false;
        }

        // 遍历目录中的所有文件
        File[] files = backupDir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Stops at the first match; subfolders are not searched.
                if (isTxtFile(file)) {
                    return true;
                }
            }
        }

        return false;
    }

        public final boolean appendLine(String fileName, String data) {
            // The ".txt" added here is what zipBackup selects on; the file is created if missing
            // and each call adds one "\n"-terminated line. Returns false when the write fails.
            File file = new File(getBackupDir(), fileName + ".txt");
            
            try (BufferedWriter writer = new BufferedWriter(new FileWriter(file, true))) {
                writer.write(data + "\n");
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }


    // 检查文件是否是.zip文件（不区分大小写）
    public static boolean isZipFile(File file) {
        String name = file.getName();
        return file.isFile() && name.regionMatches(true, name.length() - 4, ".zip", 0, 4);
    }

    public final String getBackupSuffix() {
        return backupSuffix;
    }

    public final void setBackupSuffix(String suffix) {
       backupSuffix = suffix;
    }

      
}
