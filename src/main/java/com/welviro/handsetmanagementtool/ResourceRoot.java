package com.welviro.handsetmanagementtool;

/**
 * An empty interface used to hold a reference to the package com.welviro.handsetmanagementtool. This way, resources located in this
 * package can be found relative to this class.
 */
public interface ResourceRoot {
}
