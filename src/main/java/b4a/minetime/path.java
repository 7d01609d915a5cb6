/*
 * Finds and follows routes for numbered units on a square grid of cells. Three searches share the
 * static scratch arrays _visited, _nodes, _frontier and _path, so only one search can run at a
 * time: a cost-guided search to a given cell, a flood to the nearest tile of type 3 or 6, and an
 * expansion to a tile of type 3. Each search stores the route of unit k end-first in
 * _routex[k]/_routey[k]. _stepcount[k] indexes the next cell to enter, and _moveunit consumes one
 * cell per call. _process_globals must allocate the arrays and _initdirections must fill the
 * offsets before any search runs.
 */
package b4a.minetime;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class path {
	private static path mostCurrent = new path(); //Singleton

	public static int _mapwidth = 0;
	public static int _mapheight = 0;
	// 0 = free, 1 = reached by the route search, 2 = reached by the flood search
	public static byte[][] _visited = (byte[][]) null;
	/**
	 * Open list. Column 0 copies column 0 of the parent's frontier row, 1/2 hold x/y, 3 holds the
	 * parent frontier row, and 4 holds the cost.
	 */
	public static short[][] _nodes = (short[][]) null;
	/**
	 * Expanded cells in expansion order, with the same columns and column 0 set to the row's own
	 * number; following column 3 back to row 1, whose parent is 0, yields the route.
	 */
	public static short[][] _frontier = (short[][]) null;
	/**
	 * Breadth-first queue in _floodfindroute, with column 3 as the parent row; the other searches
	 * use it only as scratch while copying a route.
	 */
	public static short[][] _path = (short[][]) null;
	public static int _maxsteps = 0;
	/**
	 * Index into the unit's route of the next cell to enter; it counts down to 0, and a negative
	 * value means the route is done.
	 */
	public static short[] _stepcount = null;
	public static short[][] _routex = (short[][]) null;
	public static short[][] _routey = (short[][]) null;
	// offsets of the 8 neighbouring cells, indices 1..8
	public static int[] _dirx = null;
	public static int[] _diry = null;
	public Common __c = null;
	public main _main = null;
	public game _game = null;
	public ordini _ordini = null;
	public risorse _risorse = null;
	public common _common = null;
	public omino _omino = null;
	public pulsanti _pulsanti = null;
	public mappa _mappa = null;
	public help _help = null;
	public npc _npc = null;
	public inputoutput _inputoutput = null;
	public about _about = null;
	public dati _dati = null;

	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}

	public static String _process_globals() throws Exception {
		_mapwidth = 256;
		_mapheight = 256;
		// The clearing loops index up to _mapwidth inclusive, so mappa.mapSize may be at most
		// 257.
		_visited = new byte[(int) (_mapwidth+2)][(int) (_mapheight+2)];
		// At most 1001 expansions add up to 8 nodes each, so at most 8008 open nodes, and the
		// frontier gains at most one row per iteration plus one on success, so at most 1002 rows.
		_nodes = new short[10000][5];
		_frontier = new short[1005][5];
		_path = new short[1005][5];
		_maxsteps = 500;
		_stepcount = new short[105];
		// Rows are unit indices up to 104; _findroute and _findroutetotile stop writing past index
		// 200.
		_routex = new short[105][(int) (_maxsteps+5)];
		_routey = new short[105][(int) (_maxsteps+5)];
		_dirx = new int[10];
		_diry = new int[10];
		return "";
	}

	// Best-first search from (startx, starty) to (destx, desty); stores the route of unit k.
	public static int _findroute(BA _ba, int _k, int _startx, int _starty, int _destx, int _desty) throws Exception {
		// The width is reread here, but _floodfindroute reuses whatever value the last of these
		// searches left.
		_mapwidth = mappa.mapSize;
		_mapheight = mappa.mapSize;
		int _side = omino.getSide(_ba, _k);
		for (int _x = 0; _x <= _mapwidth; _x++) {
			for (int _y = 0; _y <= _mapheight; _y++) {
				_visited[_x][_y] = 0;
			}
		}
		int _returnvalue;
		// Start equals destination: a one-cell route at index 0, left undecremented so _moveunit
		// still targets it once.
		if (_startx == _destx && _starty == _desty) {
			_stepcount[_k] = 0;
			_routex[_k][0] = (short) _destx;
			_routey[_k][0] = (short) _desty;
			_returnvalue = 1;
		} else {
			_frontier[1][1] = (short) _startx;
			_frontier[1][2] = (short) _starty;
			_frontier[1][3] = 0;
			_frontier[1][0] = 1;
			_visited[_startx][_starty] = 1;
			int _found = 1;
			int _m = 1;
			int _qtail = 1;
			int _nodecount = 0;
			int _iterack = 0;
			int _leaf = 0;
			while (_leaf == 0) {
				_iterack++;
				// safety limit: give up after 1000 iterations
				if (_iterack > 1000) {
					_leaf = 1;
					_found = 0;
				}
				short _cx = _frontier[_m][1];
				short _cy = _frontier[_m][2];
				for (int _dir = 1; _dir <= 8; _dir++) {
					int _hx = _cx + _dirx[_dir];
					int _hy = _cy + _diry[_dir];
					// Rows and columns 0 and _mapwidth are never entered.
					if (_hx > 0 && _hx < _mapwidth && _hy > 0 && _hy < _mapheight && _visited[_hx][_hy] == 0) {
						_visited[_hx][_hy] = 1;
						_nodecount++;
						_nodes[_nodecount][1] = (short) _hx;
						_nodes[_nodecount][2] = (short) _hy;
						_nodes[_nodecount][3] = (short) _m;
						_nodes[_nodecount][0] = _frontier[_m][0];
						// The distance to the destination counts twice. Example: start (5,5),
						// destination (8,5), neighbour (6,5) gives 1+0+2+0+2+0 = 5 plus the move
						// cost.
						int _curcost = Common.Abs(_hx - _startx) + Common.Abs(_hy - _starty) + Common.Abs(_hx - _destx)
								+ Common.Abs(_hy - _desty) + Common.Abs(_hx - _destx) + Common.Abs(_hy - _desty)
								+ mappa._getmovecost(_ba, _hx, _hy, _side);
						if (_hx == _destx && _hy == _desty) {
							// A score of 0 makes the destination win the next scan unless another
							// node also scores 0 or less.
							_curcost = 0;
						}
						_nodes[_nodecount][4] = (short) _curcost;
					}
				}
				int _bestcost = 999999;
				int _bestindex = 0;
				// Linear scan of the whole open list each iteration; the strict less-than keeps
				// the first of equal costs.
				for (int _i = 1; _i <= _nodecount; _i++) {
					int _leafcost = _nodes[_i][4];
					if (_leafcost < _bestcost) {
						_bestcost = _leafcost;
						_bestindex = _i;
					}
				}
				// With one or no open node, no row is added and the current tail row is expanded
				// again on the next pass.
				if (_nodecount > 1) {
					// move the cheapest node to the frontier and fill its slot with the last node
					_m = _qtail + 1;
					_frontier[_m][1] = _nodes[_bestindex][1];
					_frontier[_m][2] = _nodes[_bestindex][2];
					_frontier[_m][4] = _nodes[_bestindex][4];
					_frontier[_m][3] = _nodes[_bestindex][3];
					_frontier[_m][0] = (short) _m;
					_nodes[_bestindex][1] = _nodes[_nodecount][1];
					_nodes[_bestindex][2] = _nodes[_nodecount][2];
					_nodes[_bestindex][4] = _nodes[_nodecount][4];
					_nodes[_bestindex][3] = _nodes[_nodecount][3];
					_nodes[_bestindex][0] = _nodes[_nodecount][0];
					_nodecount--;
				} else {
					_m = _qtail;
				}
				if (_frontier[_m][1] == _destx && _frontier[_m][2] == _desty) {
					_leaf = 1;
					// Stepping past the destination row keeps qtail-1 pointing at it after the
					// loop.
					_m++;
				}
				_qtail = _m;
			}
			if (_found == 1) {
				int _p = _qtail - 1;
				short _pcur1 = _frontier[_p][3];
				int _s = 1;
				_path[1][1] = _frontier[_p][1];
				_path[1][2] = _frontier[_p][2];
				_stepcount[_k] = (short) 0;
				_routex[_k][0] = _path[1][1];
				_routey[_k][0] = _path[1][2];
				int _costo = mappa._getmovecost(_ba, _destx, _desty, _side);
				int _sp5;
				_returnvalue = 1;
				// For move costs 91 to 99 the parent of the destination overwrites index 0, so the
				// route ends on the neighbouring cell.
				if (_costo > 90 && _costo < 100) {
					// the destination itself is not entered
					_sp5 = 0;
				} else {
					_sp5 = 1;
				}
				// walk back through the parents to build the route
				while (_pcur1 > 0) {
					_s++;
					short _pcur = _frontier[_pcur1][3];
					_path[_s][1] = _frontier[_pcur1][1];
					_path[_s][2] = _frontier[_pcur1][2];
					_stepcount[_k] = (short) _sp5;
					_routex[_k][_sp5] = _path[_s][1];
					_routey[_k][_sp5] = _path[_s][2];
					_sp5++;
					// Routes longer than 200 cells are cut off and reported as failure.
					if (_sp5 > 200) {
						_pcur1 = 0;
						_returnvalue = 0;
						continue;
					}
					_pcur1 = _pcur;
				}
			} else {
				_returnvalue = 0;
			}
			// Skipping the start cell makes the first move leave it. Example: route destination,
			// A, start gives 2, then 1, so the next move enters A.
			_stepcount[_k] = (short) (_stepcount[_k] - 1);
		}
		return _returnvalue;
	}

	// Breadth-first flood from the position of unit k over passable tiles until a tile of type 3 or 6 is reached.
	public static int _floodfindroute(BA _ba, int _k) throws Exception {
		for (int _x = 0; _x <= _mapwidth; _x++) {
			for (int _y = 0; _y <= _mapheight; _y++) {
				_visited[_x][_y] = 0;
			}
		}
		// Bounds use _mapwidth and _mapheight as left by the last _findroute or _findroutetotile
		// call.
		int _startx = omino.getRow(_ba, _k);
		int _starty = omino.getCol(_ba, _k);
		int _returnvalue = mappa._gettipo(_ba, _startx, _starty) == 3 ? 1 : -1;
		int _pathcount = 1;
		_path[1][1] = (short) _startx;
		_path[1][2] = (short) _starty;
		_path[1][3] = 0;
		_visited[_startx][_starty] = 2;
		// A start on tile 3 is row 1 itself; otherwise the loop dequeues from row 1.
		int _m = _returnvalue == 1 ? 1 : 0;
		// The search ends with -1 once every queued tile has been dequeued.
		while (_returnvalue == -1 && _m < _pathcount) {
			_m++;
			short _cx = _path[_m][1];
			short _cy = _path[_m][2];
			int _tile = mappa._gettipo(_ba, _cx, _cy);
			// Tiles 3 and 6 end the search when dequeued, the start row included; other tiles are
			// expanded.
			if (_tile != 3 && _tile != 6) {
				for (int _dir = 1; _dir <= 8; _dir++) {
					int _hx = _dirx[_dir] + _cx;
					int _hy = _diry[_dir] + _cy;
					if (_hx > 0 && _hx < _mapwidth && _hy > 0 && _hy < _mapheight && _visited[_hx][_hy] == 0) {
						int _nexttile = mappa._gettipo(_ba, _hx, _hy);
						// The queue holds at most the 1004 rows that _path has after row 0.
						if ((_nexttile == 6 || _nexttile == 7 || _nexttile == 30 || _nexttile == 3) && _pathcount < 1004) {
							_visited[_hx][_hy] = 2;
							_pathcount++;
							_path[_pathcount][1] = (short) _hx;
							_path[_pathcount][2] = (short) _hy;
							_path[_pathcount][3] = (short) _m;
						}
					}
				}
				continue;
			}
			_returnvalue = 1;
		}
		int _steps = 0;
		if (_returnvalue == 1) {
			_stepcount[_k] = (short) 0;
			// Index 0 is the found tile; the start ends up at the highest index and is not
			// skipped, so the first move targets the start cell itself.
			_routex[_k][0] = _path[_m][1];
			_routey[_k][0] = _path[_m][2];
			for (short _pcur1 = _path[_m][3]; _pcur1 > 0; _pcur1 = _path[_pcur1][3]) {
				_steps++;
				_stepcount[_k] = (short) _steps;
				_routex[_k][_steps] = _path[_pcur1][1];
				_routey[_k][_steps] = _path[_pcur1][2];
			}
		}
		return _returnvalue;
	}

	public static String _initdirections(BA _ba) throws Exception {
		// Indices 1 to 4 are the orthogonal neighbours and 5 to 8 the diagonals. While all offsets
		// are zero, every neighbour is the current, already visited cell, and nothing expands.
		_dirx[1] = -1;
		_dirx[2] = 0;
		_dirx[3] = 1;
		_dirx[4] = 0;
		_dirx[5] = -1;
		_dirx[6] = 1;
		_dirx[7] = 1;
		_dirx[8] = -1;
		_diry[1] = 0;
		_diry[2] = -1;
		_diry[3] = 0;
		_diry[4] = 1;
		_diry[5] = -1;
		_diry[6] = -1;
		_diry[7] = 1;
		_diry[8] = 1;
		return "";
	}

	// Moves unit k one step along its stored route.
	public static int _moveunit(BA _ba, int _k, int _tipo) throws Exception {
		int _returnvalue = 0;
		// Nothing happens while the unit's cooldown is nonzero.
		if (omino.tickCooldown(_ba, _k) == 0) {
			short _step = _stepcount[_k];
			if (_step < 0) {
				// route finished
				_returnvalue = 1;
				// A finished route returns 1 and pushes the unit's timer back by 10.
				int _delay = omino.getTimer(_ba, _k) + 10;
				omino.setTimer(_ba, _k, _delay);
			} else {
				int _side = omino.getSide(_ba, _k);
				short _newx = _routex[_k][_step];
				short _newy = _routey[_k][_step];
				if (_newx == -1 && _newy == -1) {
					Common.Log("*** Errore di -1");
				}
				// Costs above 90 block the step; the order is handed back and the step index stays
				// unchanged.
				if (mappa._getmovecost(_ba, _newx, _newy, _side) > 90) {
					ordini._givebackorder(_ba, omino.getOrder(_ba, _k), _k);
				} else {
					// A free cell is entered and the index moves to the next cell.
					if (mappa._mappa_omini[_newx][_newy] == 0) {
						if (_newx < 0 || _newy < 0) {
							Common.Log("errore move x:" + BA.NumberToString(_newx) + " y:" + BA.NumberToString(_newy)
									+ " indice:" + BA.NumberToString(_step));
						}
						omino.setPosition(_ba, _k, _newx, _newy, "MuoveToPath()");
						_stepcount[_k] = (short) (_stepcount[_k] - 1);
					} else {
						// the cell is occupied
						short _ctemp = mappa._mappa_omini[_newx][_newy];
						if (_ctemp != _k) {
							// Another unit in the way is moved randomly, and this unit retries the
							// same step on its next call.
							omino.moveOminoRandomly(_ba, _ctemp);
						} else {
							// The cell already holds this unit, so the step counts as done.
							_stepcount[_k] = (short) (_stepcount[_k] - 1);
						}
					}
				}
			}
		}
		return _returnvalue;
	}

	// Greedy expansion from (startx, starty) until a tile of type 3 not marked 30 is reached; stores the route of unit k.
	public static int _findroutetotile(BA _ba, int _k, int _startx, int _starty) throws Exception {
		_mapwidth = mappa.mapSize;
		_mapheight = mappa.mapSize;
		for (int _x = 0; _x <= _mapwidth; _x++) {
			for (int _y = 0; _y <= _mapheight; _y++) {
				_visited[_x][_y] = 0;
			}
		}
		int _nodecount = 0;
		int _qtail = 1;
		_frontier[1][1] = (short) _startx;
		_frontier[1][2] = (short) _starty;
		_frontier[1][3] = 0;
		_frontier[1][0] = 1;
		_visited[_startx][_starty] = 1;
		int _found = 1;
		int _popped = 0;
		int _m = 1;
		int _iterack = 0;
		int _leaf = 0;
		while (_leaf == 0) {
			_iterack++;
			// safety limit: give up after 1000 iterations
			if (_iterack > 1000) {
				_leaf = 1;
				_found = 0;
			}
			short _cx = _frontier[_m][1];
			short _cy = _frontier[_m][2];
			for (int _dir = 1; _dir <= 8; _dir++) {
				int _hx = _dirx[_dir] + _cx;
				int _hy = _diry[_dir] + _cy;
				// Every in-bounds cell is queued regardless of tile or move cost, and all costs
				// are 0.
				if (_hx > 0 && _hx < _mapwidth && _hy > 0 && _hy < _mapheight && _visited[_hx][_hy] == 0) {
					_visited[_hx][_hy] = 1;
					_nodecount++;
					_nodes[_nodecount][1] = (short) _hx;
					_nodes[_nodecount][2] = (short) _hy;
					_nodes[_nodecount][3] = (short) _m;
					_nodes[_nodecount][0] = _frontier[_m][0];
					_nodes[_nodecount][4] = 0;
				}
			}
			_popped++;
			if (_nodecount > 1) {
				_qtail++;
				// The node taken is the one in slot _popped, which rises by one each iteration,
				// rather than the cheapest.
				_frontier[_qtail][1] = _nodes[_popped][1];
				_frontier[_qtail][2] = _nodes[_popped][2];
				_frontier[_qtail][4] = _nodes[_popped][4];
				_frontier[_qtail][3] = _nodes[_popped][3];
				_frontier[_qtail][0] = (short) _qtail;
				_nodes[_popped][1] = _nodes[_nodecount][1];
				_nodes[_popped][2] = _nodes[_nodecount][2];
				_nodes[_popped][4] = _nodes[_nodecount][4];
				_nodes[_popped][3] = _nodes[_nodecount][3];
				_nodes[_popped][0] = _nodes[_nodecount][0];
				_nodecount--;
			}
			// When no row was added, the previous tail row is tested again.
			short _tx = _frontier[_qtail][1];
			short _ty = _frontier[_qtail][2];
			if (mappa._gettipo(_ba, _tx, _ty) == 3) {
				// Tiles of type 3 whose mark is 30 are passed over.
				if (mappa._getmarca(_ba, _tx, _ty) != 30) {
					_leaf = 1;
					_qtail++;
					_visited[_tx][_ty] = 2;
				}
			}
			_m = _qtail;
		}
		int _returnvalue;
		if (_found == 1) {
			int _p = _qtail - 1;
			short _pcur1 = _frontier[_p][3];
			int _s = 1;
			_path[1][1] = _frontier[_p][1];
			_path[1][2] = _frontier[_p][2];
			_stepcount[_k] = (short) 0;
			_routex[_k][0] = _path[1][1];
			_routey[_k][0] = _path[1][2];
			// Unlike _findroute, the destination is always kept and the start index is not
			// skipped.
			int _sp5 = 1;
			_returnvalue = 1;
			// walk back through the parents to build the route
			while (_pcur1 > 0) {
				_s++;
				short _pcur = _frontier[_pcur1][3];
				_path[_s][1] = _frontier[_pcur1][1];
				_path[_s][2] = _frontier[_pcur1][2];
				_stepcount[_k] = (short) _sp5;
				_routex[_k][_sp5] = _path[_s][1];
				_routey[_k][_sp5] = _path[_s][2];
				_sp5++;
				if (_sp5 > 200) {
					_pcur1 = 0;
					_returnvalue = 0;
					continue;
				}
				_pcur1 = _pcur;
			}
		} else {
			_returnvalue = 0;
		}
		return _returnvalue;
	}
}
