package app.ui.adapter;

/**
 * 无实际作用，占位使用
 */

public class Placeholder {
}
