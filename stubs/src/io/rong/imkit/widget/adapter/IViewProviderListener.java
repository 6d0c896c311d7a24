// Stand-in for RongCloud IMKit's item view listener type (io.rong.imkit.widget.adapter, not
// served): handed to message providers; the stand-in's list reports item clicks itself.
package io.rong.imkit.widget.adapter;

public interface IViewProviderListener<T> {
}
