// Stand-in for the B4A RandomAccessFile library, written for this project from the way the game
// code calls it. The game only constructs a CompressedStreams and never uses it, so it is empty.
package anywheresoftware.b4a.randomaccessfile;

public class CompressedStreams {
}
