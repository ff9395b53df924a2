/*
 * Callback pair for raw acceleration readings and for detected shakes with their force.
 */
package tech.lantavel.myphotokeyboard;

public interface SakeListener
{
    void onAccelerationChanged(float x, float y, float z);

    void onShake(float force);
}
