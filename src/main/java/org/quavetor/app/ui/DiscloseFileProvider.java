package org.quavetor.app.ui;

import androidx.core.content.FileProvider;

/**
 * FileProvider的作用是用来共享文件，文件访问遵守一定的规则
 * 只初始换一个继承关系即可
 */
public class DiscloseFileProvider extends FileProvider {

}
