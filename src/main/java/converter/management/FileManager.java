package converter.management;

import converter.resources.ConverterResource;
import converter.resources.TextConverterProperties;
import converter.resources.TextConverterResources;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileView;

/**
 * This class manages file input and output operations for the 
 * file management system.  The file properties encapsulated are:
 * 
 * <ul>
 * <li><code>currentFile</code>: The file currently in use.
 * <li><code>currentFileName</code>: The name of the file currently open.
 * <li><code>errorMessage</code>: The error message text to be displayed.
 * <li><code>converterFileFilter</code>: The file filter to allow the 
 *     displaying of only TextConverter files in open or save dialogs.
 * <li><code>previousFiles</code>: The previous opened or saved files.
 * </ul>
 */
public final class FileManager 
    extends AccountManager {
    /**
     * A file filter class that extends the <code>FileFilter</code> 
     * class found in <code>javax.swing.filechooser</code>. 
     * 
     * <ul>
     *   <li><code>accept(File)</code>: Tests whether or not the 
     *     specified file is to be accepted by the TextConverter 
     *     file system.
     *   <li><code>getDescription()</code>: Returns the description 
     *     of this filter.
     *   <li><code>isAcceptedExtension()</code>: Indicates whether the 
     *     specified extension is an acceptable extension of this filter.
     * </ul>
     * 
     * @see FileView
     */
    private class ConverterFileFilter 
        extends FileFilter {
        /** The file type description text. */
        private static final String FILTER_DESCRIPTION = "TextConverter File (*.tc)";

        /** 
         * Whether or not the given file is accepted by this filter.  
         * Only directories and files with the extension ".tc" are accepted.
         * 
         * @param file the file to be accepted or not.
         */
        public final boolean accept(File file) {
            if (file.isDirectory()) {
                return true;
            }

            String extension = getExtension(file);

            if ((extension != null) && isAcceptedExtension(extension)) {
                return true;
            } // end of if

            return false;
        }
        
        /** 
         * Returns the description of this filter, and is intended to be 
         * used in a dropdown box allowing the user to select the file type. 
         */
        public final String getDescription() {
            return FILTER_DESCRIPTION;
        }
        
        /** 
         * Whether or not the given extension is allowed by this filter. 
         * 
         * @param extension the String being tested.
         */
        public final boolean isAcceptedExtension(String extension) {
            if (extension.equals(CONVERTER_FILE_EXTENSION)) {
                return true;
            }
            else {
                return false;
            }
        }
    }

    /**
     * A file view class that extends the <code>FileView</code> class 
     * found in <code>javax.swing.filechooser</code>. 
     * 
     * <ul>
     *   <li><code>getIcon(File)</code>: Returns the icon used to represent 
     *     this file type in the TextConverter file system.
     *   <li><code>getTypeDescription(File)</code>: Returns the type 
     *     description for this file type.
     * </ul>
     * 
     * @see ConverterFileFilter
     */
    private class ConverterFileView 
        extends FileView {
        /** The name assigned to this file type. */
        private static final String CONVERTER_TYPE_DESCRIPTION = "A TextConverter File";

        /** Returns the icon to represent a TextConverter file. */
        public Icon getIcon(File file) {
            String extension = getExtension(file);
            Icon icon = null;

            if (extension != null) {
                if (extension.equals(CONVERTER_FILE_EXTENSION)) {
                    icon = DisplayManager.CONVERTER_ICON;
                }
            }

            return icon;
        }
        
        /** Returns the description "A TextConverter File" for the file type. */
        public String getTypeDescription(File file) {
            String extension = getExtension(file);
            String type = null;

            if (extension != null) {
                if (extension.equals(CONVERTER_FILE_EXTENSION)) {
                    type = CONVERTER_TYPE_DESCRIPTION;
                }
            }

            return type;
        }
    }

    /** 
     * The resource bundle where the error messages are located. 
     */
    private static final ResourceBundle RESOURCE_BUNDLE = 
        TextConverterResources.CONVERTER_RESOURCE;

    /** The text to be displayed when a file name has not been set. */
    private static final String DEFAULT_NAME = 
        RESOURCE_BUNDLE.getString(ConverterResource.UNTITLED);

    /** The extension of TextConverter files. */
    private static final String CONVERTER_FILE_EXTENSION = "tc";

    /** The name of the current TextConverter file in use. */
    private String currentFileName;
    
    /** The TextConverter file currently in use. */
    private File currentFile;

    /** The error message to be displayed. */
    private String errorMessage;

    /** The maximum number of previous files to maintain. */
    public static final int MAX_PREVIOUS_FILES = 4;
    /** 
     * The previous opened or saved files whose most recently used file 
     * comes first in the array. 
     */
    private File[] previousFiles = new File[MAX_PREVIOUS_FILES];

    /** 
     * The file filter for TextConverter files. 
     */
    private ConverterFileFilter converterFileFilter;

    /** 
     * The file view for TextConverter files. 
     */
    private ConverterFileView converterFileView;
    
    /**
     * Constructs a new <code>FileManager</code> by loading in the 
     * previous files from the properties file.
     */
    public FileManager() {
        clear();
        loadPreviousFiles();
    }
    
    /**
     * Clears out the contents of the file manager to the default values, 
     * such as with the file, and text information.
     */
    public final void clear() {
        // Reset properties.
        setFileState(null, DEFAULT_NAME);
    }

    /**
     * Deletes the specified previous file.
     * 
     * @param previousFile the previous file to delete.
     * @see #previousFiles
     */
    private void deletePreviousFile(File previousFile) {
        if (previousFile != null) {
            int index = indexOfPreviousFile(previousFile);
            
            if (index != -1) {
                // Re-order the list of previous files.
                while (index < MAX_PREVIOUS_FILES - 1) {
                    previousFiles[index] = previousFiles[index + 1];
                    TextConverterProperties.setProperty
                        (TextConverterProperties.PREVIOUS_FILE_BASE_STRING + index,
                         getPreviousFile(index).getPath());
                    ++index;
                }

                previousFiles[index] = new File("");
                TextConverterProperties.setProperty
                    (TextConverterProperties.PREVIOUS_FILE_BASE_STRING + index,
                     getPreviousFile(index).getPath());

                // Reinforce deletion of previous file in properties file.
                try {
                    TextConverterProperties.store();
                } catch (IOException e) {
                    setErrorMessage("An IOException occurred while attempting to save updated " +  
                        "previous file info to the properties file " +
                        "after the deletion of a previous file.");
                }
            } // end of if
        } // end of if
    }

    /**
     * Returns the error message String.
     * 
     * @return the error message String.
     */
    public final String getErrorMessage() {
        return errorMessage;
    }
    
    /**
     * Returns the <code>ConverterFileFilter</code> of this file manager.
     * 
     * @return the <code>ConverterFileFilter</code> of this file manager.
     */
    public final ConverterFileFilter getConverterFileFilter() {
        if (converterFileFilter == null) {
            converterFileFilter = new ConverterFileFilter();
        }

        return converterFileFilter;
    }

    /**
     * Returns the <code>ConverterFileView</code> of this file manager.
     * 
     * @return the <code>ConverterFileView</code> of this file manager.
     */
    public final ConverterFileView getConverterFileView() {
        if (converterFileView == null) {
            converterFileView = new ConverterFileView();
        }

        return converterFileView;
    }

    /**
     * Returns the current file used by the text manipulation program.
     * 
     * @return the current file used by the text manipulation program.
     */
    public final File getCurrentFile() {
        return currentFile;
    }

    /**
     * Returns the name of the current file used by the TextConverter, 
     * or the default "untitled" name in the case the program is not 
     * editing a file.
     * 
     * @return the name of the current file used by the TextConverter.
     */
    public final String getCurrentFileName() {
        return currentFileName;
    }

    /**
     * Returns the extension portion of the file's name.
     * <code>getExtension()</code> is typically used by a FileFilter's 
     * <code>accept()</code> method.
     * 
     * @param file the file whose extension is desired.
     * @return the file's extension.
     * @see converter.management.FileManager.ConverterFileFilter#accept(File)
     */
    private static String getExtension(File file) {
        String extension = null;

        String fileName = file.getName();
        int index = fileName.lastIndexOf('.');

        if ((index != -1) && (index < fileName.length() - 1)) {
            extension = fileName.substring(index + 1).toLowerCase();
        }

        return extension;
    }

    /**
     * Retrieves the previous accessed or saved file specified by 
     * the index number into <code>previousFiles</code>.
     * 
     * @return the previous file to the one currently being accessed.
     * @exception IndexOutOfBoundsException if the index into the 
     *     array previousFiles is out of bounds.
     * @see #previousFiles
     */
    public final File getPreviousFile(int index) {
        if ((index < 0) || (index >= MAX_PREVIOUS_FILES)) {
            throw new IndexOutOfBoundsException();
        }
        else {
            return previousFiles[index];
        }
    }

    /**
     * Returns whether or not this class gives out the specified error 
     * message.  It indicates whether an error has occurred in this 
     * class or not.
     * 
     * @return whether or not this class has the specified error message.
     * @see #getErrorMessage()
     */
    public final boolean hasErrorMessage() {
        if (getErrorMessage() == null) {
            return false;
        }
        else {
            return true;
        }
    }

    /**
     * Returns whether or not the TextConverter has a previous file 
     * at the specified index.
     * 
     * @return whether or not the TextConverter has a previous file 
     *     at the specified index.
     */
    public final boolean hasPreviousFile(int index) {
        if ((index < 0) || (index >= MAX_PREVIOUS_FILES)) {
            throw new IndexOutOfBoundsException();
        }
        else if (getPreviousFile(index).getPath().equals("")) {
            return false;
        }
        else {
            return true;
        }
    }

    /**
     * Returns the index of the specified file among the previous files.
     * 
     * @return the index of the specified file among the previous files, 
     *     or -1 if it is not a previous file.
     */
    private int indexOfPreviousFile(File previousFile) {
        int index;

        if (previousFile == null) {
            return -1;
        }

        for (index = 0; index < MAX_PREVIOUS_FILES; index++) {
            if (previousFile.equals(getPreviousFile(index))) {
                return index;
            }
        }

        return -1;
    }

    /**
     * Returns whether or not the text file currently used by the 
     * TextConverter has been named yet or not.
     *
     * @return whether or not the text being edited has been named 
     *     yet or not.
     */
    public final boolean isCurrentFileNamed() {
        if (getCurrentFileName() == DEFAULT_NAME) {
            return false;
        }
        else {
            return true;
        }
    }

    /**
     * Returns whether or not the current file is read-only.
     * 
     * @return whether or not the current file is read-only.
     */
    public final boolean isCurrentFileReadOnly() {
        return isFileReadOnly(getCurrentFile());
    }
    
    /**
     * Returns whether or not the specified file exists as a file 
     * that cannot be written to.
     * 
     * @return whether or not the specified file is read-only.
     */
    public static final boolean isFileReadOnly(File file) {
        if ((file != null) && !file.canWrite()) {
            return true;
        }
        
        return false;
    }
    
    /**
     * Returns whether or not the specified file is a previous file.
     * 
     * @return whether or not the specified file is a previous file.
     */
    private boolean isPreviousFile(File file) {
        if (file == null) {
            return false;
        }

        for (int index = 0; index < MAX_PREVIOUS_FILES; index++) {
            if (file.equals(getPreviousFile(index))) {
                return true;
            }
        }

        return false;
    }

    /**
     * Loads the previous accessed or saved files from the properties 
     * file into <code>previousFiles</code>.
     * 
     * @see #previousFiles
     */
    private void loadPreviousFiles() {
        String previousFilePath;
        
        for (int index = 0; index < MAX_PREVIOUS_FILES; index++) {
            previousFilePath = TextConverterProperties.getProperty
                (TextConverterProperties.PREVIOUS_FILE_BASE_STRING + index);
            
            if (previousFilePath != null) {
                previousFiles[index] = new File(previousFilePath);
            }
            else {
                // Initialize empty previous files
                for (int index2 = index; index2 < MAX_PREVIOUS_FILES; index2++) {
                    previousFiles[index2] = new File("");
                }
                
                break;
            }
        }
    }

    /**
     * Opens a file and returns the text file's contents in the 
     * form of a string.
     * 
     * @param file the file chosen to be opened.
     * @return the text file's contents.
     */
    public final String open(File file) {
        try {
            // Read the specified file.
            BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file));
            byte[] bytes = new byte[(int) file.length()];

            try {
                bis.read(bytes);
            }
            finally {
                bis.close();
            }

            // Create a String from the byte array.
            String text = new String(bytes, TextConverterManager.CHARSET);

            // Reset properties.
            setFileState(file, file.getName());
            updatePreviousFiles(file);

            setErrorMessage(null);
            
            return text;
        }
        catch (FileNotFoundException e) {
            setErrorMessage(RESOURCE_BUNDLE.getString(ConverterResource.ERROR_FILE_DOES_NOT_EXIST)
                 + file.getAbsolutePath());
            
            if (isPreviousFile(file)) {
                deletePreviousFile(file);
            }
            
            return null;
        }
        catch (UnsupportedEncodingException e) {
            setErrorMessage("An UnsupportedEncodingException occurred " + 
                "while attempting to open the specified file:" + 
                TextConverterProperties.SYSTEM_LINE_SEPARATOR + 
                TextConverterProperties.SYSTEM_LINE_SEPARATOR + 
                file.getAbsolutePath());
            return null;
        }
        catch (IOException e) {
            setErrorMessage("An IOException occurred " + 
                "while attempting to read in the specified file:" + 
                TextConverterProperties.SYSTEM_LINE_SEPARATOR + 
                TextConverterProperties.SYSTEM_LINE_SEPARATOR + 
                file.getAbsolutePath());
            return null;
        }
    }
    
    /**
     * Restricts the specified previous file name by the final maximum 
     * length decided on this method if it exceeds the maximum length.
     * 
     * @return the restricted file name.
     */
    public static final String restrictPreviousFileNameLength(String fileName) {
        if (fileName != null) {
            final int MAX_LENGTH = 40;

            if (fileName.length() > MAX_LENGTH) {
                fileName = fileName.substring(0, MAX_LENGTH - 3);
                fileName += "...";
            }
        }

        return fileName;
    }
    
    /**
     * Saves a text file from the text area text of the TextConverter 
     * component to the current file.  This method is to be activated 
     * if the save menu item is selected.
     * 
     * @return whether or not the save operation was successful.
     */
    public final boolean save(String text) {
        return save(getCurrentFile(), text, false);
    }

    /**
     * Saves a text file from the text contained in the text area of 
     * the TextConverter component.
     * 
     * @param file the file whose content will be saved.
     * @param saveAs whether or not this is a Save As operation.
     * @return whether or not the save operation was successful.
     */
    private boolean save(File file, String text, boolean saveAs) {
        try { 
            if (!saveAs) {
                if (!file.exists()) {
                    setErrorMessage(RESOURCE_BUNDLE.getString(
                        ConverterResource.ERROR_FILE_DOES_NOT_EXIST) + file.getAbsolutePath());
                    return false;
                }
                else if (isFileReadOnly(file)) {
                    setErrorMessage(RESOURCE_BUNDLE.getString(
                        ConverterResource.ERROR_SAVE_TO_READ_ONLY_FILE) + file.getAbsolutePath());
                    return false;
                }
            }
            
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            byte[] bytes = text.getBytes(TextConverterManager.CHARSET);
            try {
                bos.write(bytes);
                bos.flush();
            }
            finally {
                bos.close();
            }

            // Reset properties.
            setFileState(file, file.getName());
            updatePreviousFiles(file);

            setErrorMessage(null);
            
            return true;
        }
        catch (FileNotFoundException e) {
            setErrorMessage(RESOURCE_BUNDLE.getString(ConverterResource.ERROR_FILE_DOES_NOT_EXIST)
                 + file.getAbsolutePath());
            return false;
        }
        catch (UnsupportedEncodingException e) {
            setErrorMessage("An UnsupportedEncodingException occurred " + 
                "while attempting to save the specified file:" + 
                TextConverterProperties.SYSTEM_LINE_SEPARATOR + 
                TextConverterProperties.SYSTEM_LINE_SEPARATOR + 
                file.getAbsolutePath());
            return false;
        }
        catch (IOException e) {
            setErrorMessage("An IOException occurred " + 
                "while attempting to save the specified file:" + 
                TextConverterProperties.SYSTEM_LINE_SEPARATOR + 
                TextConverterProperties.SYSTEM_LINE_SEPARATOR + 
                file.getAbsolutePath());
            return false;
        }
    }

    /**
     * Saves a text file from the text area text of the TextConverter 
     * component.  This method is to be activated if the saveAs menu 
     * item is selected, or the save menu item is selected and the 
     * current file is <code>null</code>.
     * 
     * @return whether or not the save operation was successful.
     */
    public final boolean saveAs(File file, String text, 
            boolean saveAsConverterType) {
        if (saveAsConverterType) {
            file = updateFileExtension(file);
        }

        return save(file, text, true);
    }
    
    /**
     * Sets the error message of the <code>FileManager</code>.
     *
     * @param errorMessage the error message text to be set.
     */
    private void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
    
    /**
     * Sets the <code>File</code> of the <code>FileManager</code>.
     * 
     * @param file the file to set.
     * @see #currentFile
     */
    private void setFile(File file) {
        currentFile = file;
    }
    
    /**
     * Assigns the given string as the name of the TextConverter file, 
     * or the default name if it is null.
     * 
     * @param fileName the TextConverter file name whose contents will 
     *     be changed to.
     * @see #currentFileName
     */
    private void setFileName(String fileName) {
        if (fileName == null) {
            currentFileName = DEFAULT_NAME;
        }
        else {
            currentFileName = fileName;
        }
    }
    
    /**
     * Sets the file state of this file manager according to the 
     * specified new file and new file name.
     * 
     * @param file the file of the TextConverter to set.
     * @param fileName the file name of the TextConverter to set.
     * @see #currentFile
     * @see #currentFileName
     */
    private void setFileState(File file, String fileName) {
        setFile(file);
        setFileName(fileName);
        setErrorMessage(null);
    }
    
    /**
     * Appends the TextConverter file extension to the specified file's 
     * name if it does not already have it.
     * 
     * @return the TextConverter file with the correct extension.
     * @see #CONVERTER_FILE_EXTENSION
     */
    private File updateFileExtension(File file) {
        // Get only the path, i.e. everything before the file name.
        String path = file.getAbsolutePath();
        int index = path.lastIndexOf(File.separatorChar);

        if (index != -1) {
            path = path.substring(0, index + 1);
        }

        // Get the file name and add ".tc" extension to file name, 
        // if it does not already end with ".tc".
        String extension;
        String name = file.getName();

        extension = getExtension(file);

        if ((extension == null) || !extension.equalsIgnoreCase(CONVERTER_FILE_EXTENSION)) {
            name += "." + CONVERTER_FILE_EXTENSION;
        }

        return new File(path + name);
    }

    /**
     * Updates the previous accessed or saved files to reflect the current 
     * stack of the four most recently accessed files.  The most recently 
     * accessed file is first in the array.
     * 
     * @param previousFile the current file opened or saved.
     * @see #indexOfPreviousFile(File)
     * @see #previousFiles
     */
    private void updatePreviousFiles(File previousFile) {
        int index = indexOfPreviousFile(previousFile);

        if (index != 0) {
            if (index == -1) {
                // No currently previous file.
                index = MAX_PREVIOUS_FILES - 1;
            }

            // Rearrange the list with previousFile first.
            while (index >= 1) {
                previousFiles[index] = previousFiles[index - 1];
                TextConverterProperties.setProperty
                    (TextConverterProperties.PREVIOUS_FILE_BASE_STRING + index,
                     getPreviousFile(index).getPath());
                --index;
            }

            previousFiles[0] = previousFile;
            TextConverterProperties.setProperty
                (TextConverterProperties.PREVIOUS_FILE_BASE_STRING + 0, previousFiles[0].getPath());

            try {
                // Save the properties.
                TextConverterProperties.store();
            }
            catch (IOException e) {
                setErrorMessage("An IOException occurred while attempting to save updated " + 
                    "previous file info to the properties file.");
            }
        }
    }
}
