package Modelo;

/** Clase para dimensionar el generador fotovoltaico. A partir de los datos de consumo de la
 * instalación,  localización, potencia del panel y tensión de la batería, determina la cantidad de
 * paneles necesarios y el peso del generador FV que ha de tenerse en la instalación mixta. Incluye 
 * métodos para obtener los datos de radiación mensual desde la BBDD y los procedimientos que obtienen 
 * la inclinación óptima para el funcionamiento del panel como parte del proceso de dimensionado. */
public class DimGeneradorFV implements iDimensionar 
{
    private ConsultasBBDD _consultasBBDD;                   //objeto para conexión con la BBDD
    
    private LugarInstalacion _lugarInstalacion;             //datos de la localización

    private Consumo _consumo;                               //consumo de la instalación
    
    private PanelFV _panelFV;                               //panel a utilizar y sus datos
    
    private Bateria _bateria;                               //datos de la tensión de la batería
    
    //variables empleadas en la determinación de la inclinación óptima
    int _numMeses = 12;                                 //valor del número de meses en un año
    /**
     * Index k holds 5·k degrees, so an inclination in degrees maps to index inclin/5. The matrices
     * below are indexed [month 0-11][inclination index].
     */
    int [] _inclinaciones;                              //array de inclinaciones desde 0 grados hasta 90, en saltos de 5 grados
    int _numInclinaciones;
    float [][] _consumo_radiacion;                      //consumo/radiación por mes e inclinación
    /**
     * Column 0 holds the database value for a horizontal panel. Columns 1 to 18 are computed from
     * it in calcularRadiacionInclinada.
     */
    float [][] _radiacionMensual;                       //radiación diaria media por mes e inclinación
    /**
     * _meses[i] is the 0-based month with the largest consumption/radiation at inclination index
     * i. Ties keep the earlier month.
     */
    int [] _meses ;                                     //mes de menor cobertura para cada inclinación
    
    private float [] _radiacionInclinacionOptima;       // radiación a la inclinación óptima (o esa fijada por el usuario) para los doce meses
    
    private float [] _energiaProducida;                 //energía total producida mensualmente por todos los paneles instalados
    
    private float _factorFuncionamiento;                //factor de funcionamiento del panel
    
    
    /** Constructor de la clase DimGeneradorFV
     * @param consBBDD Referencia a la BBDD
     * @param lugar Información sobre el lugar de la instalación
     * @param cons Consumo que ha de soportar la instalación con el generador que se dimensiona
     * @param pan Panel FV a utilizar
     * @param bat Información sobre la batería */
    public DimGeneradorFV(ConsultasBBDD consBBDD, LugarInstalacion lugar, Consumo cons, PanelFV pan, Bateria bat)
    {
        // 19 entries from 0° to 90° in 5° steps. They stay in ascending order because ties in
        // determinarPosicionPaneles keep the lowest index.
        _inclinaciones = new int [19]; //incluye el 0
        //las inclinaciones se almacenan de menor a mayor
        _inclinaciones[0] = 0;
        _inclinaciones[1] = 5;
        _inclinaciones[2] = 10;
        _inclinaciones[3] = 15;
        _inclinaciones[4] = 20;
        _inclinaciones[5] = 25;
        _inclinaciones[6] = 30;
        _inclinaciones[7] = 35;
        _inclinaciones[8] = 40;
        _inclinaciones[9] = 45;
        _inclinaciones[10] = 50;
        _inclinaciones[11] = 55;
        _inclinaciones[12] = 60;
        _inclinaciones[13] = 65;
        _inclinaciones[14] = 70;
        _inclinaciones[15] = 75;
        _inclinaciones[16] = 80;
        _inclinaciones[17] = 85;
        _inclinaciones[18] = 90;
        
        _numInclinaciones = _inclinaciones.length;
        
        _consumo_radiacion = new float [_numMeses][_numInclinaciones];
        _radiacionMensual = new float [_numMeses][_numInclinaciones];
        _meses = new int [_numInclinaciones];
        
        _radiacionInclinacionOptima = new float[_numMeses];
        
        _energiaProducida = new float[_numMeses];
        
        _factorFuncionamiento = (float)0.85; 
        
        this._consultasBBDD = consBBDD;
        this._lugarInstalacion = lugar;
        this._consumo = cons;
        this._panelFV = pan;
        this._bateria = bat;
    }
    
    
    /** Dimensiona el generador FV suponiendo que cubre todo el consumo de la instalación (peso 1). */
    @Override
    public void dimensionar()
    {
        //si se presupone una instalación solo FV el peso con respecto a 
        //la carga que ha de cubrir la instalación ha de ser 1
        this.dimensionar((float)1);
    }
    
    /** Dimensiona el generador FV para una inclinación fijada y el mes indicado, y calcula el peso
     * que ha de tener el componente FV en la instalación mixta según el mes con menor producción.
     * @param mes Mes de diseño (1-12)
     * @param inclin Inclinación fijada en grados */
    public void dimensionar(int mes, int inclin)
    {
        //se parte de un peso 1 del generador FV con respecto a la carga
        _panelFV.set_pesoFV(1);
        
        //Paso 1-3
        //Se obtiene la radiación mensual a todas las inclinaciones y la inclinación óptima
        this.determinarPosicionPaneles(_panelFV.get_pesoFV());        
        
        // The month is 1-based here. Values below 1 are raised to January; values above 12 are not
        // bounded and must not be passed.
        if(mes < 1) {mes=1;}
        mes--; // A partir de aquí paso a argumento mes a "mes-1"
        
        // Integer division truncates before rounding, so 30, 32 and 34 all give index 6 (30°).
        // Only 0 to 94 keeps the index within 0..18.
        int inclinFijada = Math.round(inclin/5);
        // This replaces the optimum found by determinarPosicionPaneles with the fixed inclination.
        // The annual consumption values written there still belong to the optimum's worst month.
        _panelFV.set_inclinacionOptima(_inclinaciones[inclinFijada]);
        
        //radiación del mes indicado a la inclinación fijada
        _panelFV.set_radiacionGlobal(_radiacionMensual[mes][inclinFijada]);
        
        //se guarda la radiación de todos los meses a la inclinación fijada en el modelo
        for(int k = 0; k<_numMeses; k++)
            _radiacionInclinacionOptima[k] = _radiacionMensual[k][inclinFijada];
        //se almacenan las radiaciones para esa inclinación En el modelo
        _panelFV.set_radiacionInclinacionOptima(_radiacionInclinacionOptima);
        
        //4) número de paneles para la corriente necesaria considerando el peso del generador FV
        //paso el consumo a amperios (dividir entre tensión de la batería)
        float _consumoMedioDiarioAmperios = _consumo.get_consumoMedioDiario()[mes]*_panelFV.get_pesoFV()/_bateria.get_tensionNominalBateria();
        //corriente que ha de aportar el generador FV
        float _corrienteTotalGeneradorFV = _consumoMedioDiarioAmperios/_panelFV.get_radiacionGlobal();
        //5) ramas de módulos en paralelo (redondeo hacia arriba)
        int _numRamasParalelo = (int)(Math.ceil(_corrienteTotalGeneradorFV/_panelFV.get_corrienteModuloPMP()));
        //6) módulos en serie por rama
        int _numModulosSerie = (int)(Math.ceil(_bateria.get_tensionNominalBateria()/_panelFV.get_tensionModuloPMP()));
        
        //al final calculo el número de módulos total, pero si el consumo es 0 el número de módulos es 0
        int _numTotalModulos = _numRamasParalelo*_numModulosSerie;
        // Zero consumption gives zero parallel branches and so zero modules. The series count is
        // then zeroed too, so the panel reports no array at all.
        if(_numTotalModulos == 0)
            _numModulosSerie = 0;
        
        //guardo dichos valores en el modelo
        _panelFV.set_numRamasParalelo(_numRamasParalelo);
        // Worked sizing: 2400 Wh at 24 V is 100 Ah, and at 4 kWh/m² that needs 25 A. With 5 A
        // modules that is 5 branches; with 17.5 V modules, ceil(24/17.5) = 2 in series; 10 modules
        // in total.
        _panelFV.set_numModulosSerie(_numModulosSerie);
        _panelFV.set_numTotalModulos(_numTotalModulos);

        // Producción de energía del sistema FV para cada mes
        for(int i = 0; i<_panelFV.get_nombreMes().length; i++)
        {
            // Daily radiation in kWh/m² acts as peak-sun hours, so this yields Wh per day,
            // comparable with daily consumption. Example: 5 × 0.85 × 100 W × 4 modules = 1700 Wh.
            // get_nombreMes() must have no more than 12 entries.
            _energiaProducida[i] = _panelFV.get_radiacionInclinacionOptima()[i] //radiación a la inclinación elegida
                                *_factorFuncionamiento //pérdidas de funcionamiento
                                *_panelFV.get_potenciaNominalPanelFV() //panel elegido
                                *_numTotalModulos; //numero de paneles conectados
        }
        //almacenamos la energía producida en el modelo
        _panelFV.set_energiaProducida(_energiaProducida);
        
        //ahora busco el mes con consumo de menor energía producida
        double energiaProdMin = 99999999;
        // Index 11 stays only if no month has positive consumption. The ratio below is then 0/0 or
        // x/0, giving NaN or Infinity; neither is less than 1, so the weight becomes 1.
        int mesEolica = 11;
        for(int i = 0; i < _numMeses; i++)
        {
            // Months without consumption are skipped. The strict comparison keeps the earliest
            // month on ties.
            if(_consumo.get_consumoMedioDiario()[i]>0 && _energiaProducida[i]<energiaProdMin)
            {
                energiaProdMin = _energiaProducida[i];
                mesEolica = i;
            }
        }
        //proporción del consumo que cubre el generador FV en ese mes
        float pesoFV_MesEolica = _energiaProducida[mesEolica]/_consumo.get_consumoMedioDiario()[mesEolica];
        // For example, 800 Wh produced against 1000 Wh consumed gives a weight of 0.8. A surplus
        // is capped at 1, which leaves a wind weight of 0 in Dimensionado.
        if(pesoFV_MesEolica<1){
            _panelFV.set_pesoFV(pesoFV_MesEolica);
        }
        else{
            _panelFV.set_pesoFV(1);
        }
    }
    
    /** Dimensiona el generador FV a la inclinación óptima para cubrir la parte del consumo indicada.
     * @param pesoFV Peso del generador FV con respecto al consumo de la instalación */
    public void dimensionar(float pesoFV)
    {        
        
        //Paso 1-3
        //Se obtiene la inclinación óptima para el PFV y la radiación solar global inclinada
        _panelFV.set_pesoFV(pesoFV);
        // This must run before the consumption is read below. It stores the worst month's
        // consumption as get_consumoMedioDiarioAnual and that month's radiation as
        // get_radiacionGlobal.
        this.determinarPosicionPaneles(pesoFV);        
        
        //4) número de paneles para la corriente necesaria considerando el peso del generador FV
        //paso el consumo a amperios (dividir entre tensión de la batería)
        float _consumoMedioDiarioAmperios = _consumo.get_consumoMedioDiarioAnual()*_panelFV.get_pesoFV()/_bateria.get_tensionNominalBateria();
        //corriente que ha de aportar el generador FV
        float _corrienteTotalGeneradorFV = _consumoMedioDiarioAmperios/_panelFV.get_radiacionGlobal();
        
        //5) ramas de módulos en paralelo (redondeo hacia arriba)
        int _numRamasParalelo = (int)(Math.ceil(_corrienteTotalGeneradorFV/_panelFV.get_corrienteModuloPMP()));
        //6) módulos en serie por rama
        int _numModulosSerie = (int)(Math.ceil(_bateria.get_tensionNominalBateria()/_panelFV.get_tensionModuloPMP()));
        //al final calculo el número de módulos total
        int _numTotalModulos = _numRamasParalelo*_numModulosSerie;
        
        //guardo dichos valores en el modelo
        _panelFV.set_numRamasParalelo(_numRamasParalelo);
        _panelFV.set_numModulosSerie(_numModulosSerie);
        _panelFV.set_numTotalModulos(_numTotalModulos);

        // Producción de energía del sistema FV para cada mes
        for(int i = 0; i<_panelFV.get_nombreMes().length; i++)
        {
            _energiaProducida[i] = _panelFV.get_radiacionInclinacionOptima()[i] //radiación a la inclinación óptima
                                *_factorFuncionamiento //pérdidas de funcionamiento
                                *_panelFV.get_potenciaNominalPanelFV() //panel elegido
                                *_numTotalModulos; //numero de paneles conectados
        }
        //almacenamos la energía producida en el modelo
        _panelFV.set_energiaProducida(_energiaProducida);
    }
    
      
    //determina la inclinación y orientación óptimas atendiendo al mes con peor cobertura del consumo
    private void determinarPosicionPaneles(float pesoFV)
    {
        //se calcula radiación mensual a distintas inclinaciones y el consumo/radiación
        this.calcularConsumo_Radiacion(pesoFV);
        
        // se toma la primera inclinación como valor mínimo inicial
        int i = 0;
        // Minimax choice: each inclination is judged by its worst month from _meses, and the
        // inclination whose worst ratio is smallest is kept.
        float valorActual = _consumo_radiacion[_meses[i]][i]; //valor de consumo/radiación correspondiente a la inclinación _inclinaciones[i] y al mes que tiene peor cobertura
        float valorMinimo = valorActual;
        int posInclinacionOptima = i ;//inclinación óptima será inclinaciones[0]==0 (para el mes de menor cobertura)
        int mesInclinacionOptima = _meses[i];
        // recorremos las inclinaciones para conocer el valor mínimo de todos según consumo/radiación
        for(i = 1; i<_numInclinaciones; i++)//las demás
        {
            valorActual = _consumo_radiacion[_meses[i]][i]; //valor de consumo/radiación correspondiente a la inclinación _inclinaciones[i] y al mes que tiene peor cobertura
            // The strict comparison keeps the lowest inclination on ties, so equal ratios at 30°
            // and 35° select 30°.
            if(valorActual < valorMinimo)
            {
                valorMinimo = valorActual;
                posInclinacionOptima = i ;//inclinación óptima será inclinaciones[i]
                mesInclinacionOptima = _meses[i];
            }
        }
        
        //Se guarda la inclinación óptima en el modelo        
        _panelFV.set_inclinacionOptima(_inclinaciones[posInclinacionOptima]);
        
        //radiación del mes de menor cobertura a la inclinación óptima
        _panelFV.set_radiacionGlobal(_radiacionMensual[mesInclinacionOptima][posInclinacionOptima]);
        
        //Se guardará también la orientación óptima (por ahora se considera 0 siempre)
        _panelFV.set_orientacionOptima(0);
        
        //se guarda la radiación de todos los meses a esa inclinación óptima en el modelo
        for(int k = 0; k<_numMeses; k++)
            _radiacionInclinacionOptima[k] = _radiacionMensual[k][posInclinacionOptima];
        //se almacenan las radiaciones para esa inclinación En el modelo
        _panelFV.set_radiacionInclinacionOptima(_radiacionInclinacionOptima);

        //se guardan como valores anuales los del mes de menor cobertura
        _consumo.set_potenciaCargasACAnual(_consumo.get_potenciaCargasAC()[mesInclinacionOptima]);
        // The worst month at the optimum becomes the annual design month for AC/DC loads and
        // energies. Battery, regulator and inverter sizing read these annual values.
        _consumo.set_potenciaCargasDCAnual(_consumo.get_potenciaCargasDC()[mesInclinacionOptima]);
        _consumo.set_energiaACAnual(_consumo.get_energiaAC()[mesInclinacionOptima]);
        _consumo.set_energiaDCAnual(_consumo.get_energiaDC()[mesInclinacionOptima]);
        //y valores de consumo anual:
        _consumo.set_consumoMedioDiarioAnual(_consumo.get_consumoMedioDiario()[mesInclinacionOptima]);
    }//determinarPosicionPaneles(...)
    
    /**
     * Obtiene la radiación mensual tanto horizontal como inclinada para todos los ángulos del vector _inclinaciones[],
     * calcula consumo/radiación para cada mes e inclinación y guarda, para cada inclinación, el mes
     * de mayor consumo/radiación (el de menor cobertura)
     */
    private  void calcularConsumo_Radiacion(float pesoFV)
    {
        //primero obtengo la radiación diaria media mensual usando el método correspondiente
        this.obtenerRadiacionMensual();
        
        float valorActual;                  // tendrá el valor consumo/radiación para el mes j y la inclinación _inclinaciones[i]
        float valorMaximo;                  //necesito poder reconocer el índice del valor máximo
        
        // A positive pesoFV scales every month equally. It changes the ratios but not which month
        // or inclination is chosen.
        for(int i = 0; i<_numInclinaciones; i++) // una columna por inclinación, con numMeses filas
        {
            //comienzo en el mes de índice 0 (enero)
            int j = 0;//fila
            float radiacionActual = _radiacionMensual[j][i];//valor correspondiente a la inclinación y al mes del año
            // With zero radiation, a positive consumption gives Infinity and that month becomes
            // the worst. 0/0 gives NaN, which never wins the comparison.
            valorActual = _consumo.get_consumoMedioDiario()[j]*pesoFV/radiacionActual;
            _consumo_radiacion[j][i] = valorActual;
            
            valorMaximo = valorActual; // para almacenar el primer valor hasta que encuentro un mayor    
            
            _meses[i] = j;
            // recorro los meses para conocer cual es el de menor cobertura por la radiación solar para cada inclinación 
            for(j = 1; j<_numMeses; j++)// las demás
            {
                radiacionActual = _radiacionMensual[j][i];//valor correspondiente a la inclinación y al mes del año
                valorActual= _consumo.get_consumoMedioDiario()[j]*pesoFV/radiacionActual;
                
                _consumo_radiacion[j][i] = valorActual;
                
                if( valorActual > valorMaximo)
                {
                    valorMaximo = valorActual;
                    _meses[i] = j;// me guardo el mes de menor cobertura
                }                
            }            
        }//for de las inclinaciones                    
    }//calcularConsumo_Radiacion()
    
    
    //asigna a la matriz _radiacionMensual la radiación total mensual diaria, tanto horizontal como inclinada en sus distintos ángulos
    private void obtenerRadiacionMensual()
    {
        //obtiene la radiación mensual recibida por la estación
        //por el panel en horizontal
        for(int i=0; i<_numMeses; i++)//i==mes
        {
            // 0.278 ≈ 1/3.6 is the MJ-to-kWh ratio, so the database figure is read as MJ/m² per
            // day. Months are passed 1-based. Column 0 must be filled here before the inclined
            // columns are derived from it.
            _radiacionMensual[i][0] = _consultasBBDD.getRadiacion(_lugarInstalacion.get_estacionID(), i+1)*(float)0.278;//conversión a KWh/m^2
        }//for del numero de meses
        
        //Ahora obtendremos la radiación a las distintas inclinaciones para todos los meses
        calcularRadiacionInclinada();
    }
    
    //se encarga de calcular las radiaciones inclinadas para todos los ángulos
    private void calcularRadiacionInclinada()
    {
        // Radiación solar incidente sobre la superficie a distintas inclinaciones
        // hacia el sur, omitiendo azimut
        
        // variables que dependen de mes
        String [] _nombreDias   = {"17-ene","15-feb","16-mar","15-abr","15-may","10-jun","17-jul","17-ago","16-sep","16-oct","15-nov","10-dic"};
        // Day of the year of each month's representative day in a non-leap year; 15-feb is 31 + 15
        // = 46.
        int    [] _dias         = {17,46,75,105,135,161,198,229,259,289,319,344};
        
        double _latitud_grados                  = _consultasBBDD.getLatitudEstacion(_lugarInstalacion.get_estacionID());
        
        double _latitud_rad                     = (float)(_latitud_grados*Math.PI/180); //recordar que radianes = grados*PI/180
        
        //variables que usaremos como auxiliares
        float [] _radiacionGmd0                 = new float[_numMeses]; //almacena por cada mes la radiación horizontal, multiplicada x1000
        
        double [] _eo_rad                      = new double[_numMeses];//no contemplamos valor año bisiesto
        double [] _declinacion_rad             = new double[_numMeses];
        double [] _declinacion_grados          = new double[_numMeses];
        double [] _ws_rad                      = new double[_numMeses];//ángulo de salida del sol
        
        double [] _extraTerrestreDiaria        = new double[_numMeses];
        double [] _kt                          = new double[_numMeses];
        double [] _kd                          = new double[_numMeses];
        double [] _ddm                         = new double[_numMeses];
        double [] _bdm                         = new double[_numMeses];
        
        //variables de cálculo por hora
        double [] _w                           = new double[23];//para cada una de 23 horas
        double [] _rd                          = new double[23];//factor de transformación de la difusa diaria a horaria
        double [] _dhm                         = new double[23];
        double [] _dhmCorregido                = new double[23];
        
        double [] _a                           = new double[23];
        double [] _b                           = new double[23];
        double [] _rg                          = new double[23];
        double [] _ghm                         = new double[23];//global horaria en el plano horizontal
        double [] _ghmCorregido                = new double[23];//no puede ser negativo

        double [] _bhm                         = new double[23];//directa horaria en el plano horizontal
        
        double [] _cosTHs                      = new double[23];//se calcula para la inclinación
        double [] _cosTHz                      = new double[23];//en el horizontal
        
        double [] _dhmb                        = new double[23];//difusa horaria inclinada
        double [] _bhmb                        = new double[23];//directa horaria inclinada
        double [] _rhmb                        = new double[23];//reflejada horaria inclinada
        double [] _ghmb                        = new double[23];//radiación total en cada hora inclinada
        
        float [] _radiacionGmdB                = new float[_numMeses];//acumula la radiacion ghmb correspondiente a cada mes


        //a pasar a wh/m^2
        for(int k = 0; k<_numMeses; k++)
        {
            // Column 0 is taken back to Wh/m², so 5 kWh/m² becomes 5000. The loop below starts at
            // index 1, so the 0° column keeps the database value rather than this model's.
            _radiacionGmd0[k] = _radiacionMensual[k][0]*1000; // Obtener los Watios hora por metro cuadrado 
        }
        
        //para cada inclinación de entre los vectores posibles
        for(int i = 1; i<_numInclinaciones; i++)//empezamos a contar de 1, ya tenemos la inclinación cero
        {

            //obtenemos radiación de una inclinación
            int _inclinacion = _inclinaciones[i];

            double _inclinacion_rad           = _inclinacion*Math.PI/180;

            //para cada mes del año (vector de 12 componentes)                
            for(int j= 0; j<_numMeses;j++)
            {

                _eo_rad[j]               = 1 + 0.033*Math.cos(2*Math.PI*_dias[j]/365);
                
                // The declination stays within ±23.45°.
                _declinacion_grados[j]  = 23.45*Math.sin((2*Math.PI/365)*(_dias[j] + 284));
                // The sunrise angle computed next is negative. Where -tan δ·tan φ leaves [-1, 1]
                // at high latitudes, acos returns NaN, and that propagates through the whole
                // month.
                _declinacion_rad[j]       = (_declinacion_grados[j])*Math.PI/180;                                   

                // ángulo de salida del sol
                _ws_rad[j]                = -Math.acos(-Math.tan(_declinacion_rad[j])*Math.tan(_latitud_rad));

                // radiacion extraterrestre diaria
                double _kphih2                   = 24/Math.PI*1367;//constante solar*24/PI en Wh/m2                
                
                // Because ws is negative, ws·cos(ws) − sin(ws) is positive. At ws = −π/2 it equals
                // 1, giving H0 = 10443 × E0 × cos φ × cos δ.
                _extraTerrestreDiaria[j]              =  _kphih2*_eo_rad[j]*Math.cos(_latitud_rad)*Math.cos(_declinacion_rad[j])*(_ws_rad[j]*Math.cos(_ws_rad[j])-Math.sin(_ws_rad[j]));
                                
                // For example, 5000 Wh/m² against 10000 gives kt = 0.5 and kd = 1 − 1.13 × 0.5 =
                // 0.435. Above kt ≈ 0.885, kd turns negative and the hourly diffuse is clamped to
                // 0.
                _kt[j]                = _radiacionGmd0[j]  /_extraTerrestreDiaria[j] ;//índice de claridad
                                
                _kd[j]                = 1-1.13*_kt[j];
                
                _ddm[j]               = _radiacionGmd0[j]*_kd[j] ;
                
                _bdm[j]               =  _radiacionGmd0[j]-_ddm[j];  
                
                //cálculo para cada hora del día
                for(int h=0;h<23;h++)
                {
                    
                    //Ángulo horario
                    _w[h]                = (h+1-12)*Math.PI/12.0;
                    
                    // h = 0..22 gives hour angles from −165° to +165° in 15° steps, with h = 11 at
                    // solar noon. Outside daylight cos w < cos ws, so rd is negative.
                    _rd[h]                = Math.PI/24.0*((Math.cos(_w[h])-Math.cos(_ws_rad[j]))/(_ws_rad[j]*Math.cos(_ws_rad[j])-Math.sin(_ws_rad[j])));
                                                       
                    _dhm[h]               = _ddm[j]*_rd[h];
                    //los valores negativos se toman como 0
                    if(_dhm[h] >= 0)
                        _dhmCorregido[h] = _dhm[h];
                    else
                      _dhmCorregido[h] = 0;

                                
                    _a[h]                 = 0.409-0.5016*Math.sin(_ws_rad[j]+1.047);
                    _b[h]                 = 0.6609+0.4767*Math.sin(_ws_rad[j]+1.047);
                    
                    _rg[h]                = (_a[h]+_b[h]*Math.cos(_w[h]))*_rd[h];
                    
                    // Negative night values are clamped before the beam part is derived from them.
                    _ghm[h]               = _radiacionGmd0[j]*_rg[h];
                    
                    //los valores negativos se toman como 0
                    if(_ghm[h] >= 0)
                        _ghmCorregido[h] = _ghm[h];
                    else
                      _ghmCorregido[h] = 0;
                    

                    _bhm[h]               = _ghmCorregido[h]-_dhmCorregido[h];                

                    // The south-facing tilted plane is treated as horizontal at latitude φ − β;
                    // 40° latitude at 30° tilt behaves as 10°.
                    _cosTHs[h]            = Math.sin(_declinacion_rad[j])*Math.sin(_latitud_rad-_inclinacion_rad)+Math.cos(_declinacion_rad[j])*Math.cos(_latitud_rad-_inclinacion_rad)*Math.cos(_w[h]);
                    
                    _cosTHz[h]            = (Math.sin(_declinacion_rad[j])*Math.sin(_latitud_rad)+Math.cos(_declinacion_rad[j])*Math.cos(_latitud_rad)*Math.cos(_w[h]));
                    
                    // Isotropic sky: the full horizontal diffuse at 0°, half of it at 90°.
                    _dhmb[h]              = _dhmCorregido[h]/2.0*(1.0+Math.cos(_inclinacion_rad));
                    
                    _bhmb[h]              = _bhm[h]*_cosTHs[h]/_cosTHz[h];
                    
                    //0.2 = ro es la reflectividad del terreno
                    _rhmb[h]              = (_ghmCorregido[h]/2.0)*(1.0-Math.cos(_inclinacion_rad))*0.2;

                    // At 90° the reflected term is 10% of the horizontal global, since (1 − 0)/2 ×
                    // 0.2 = 0.1.
                    _ghmb[h]              = _dhmb[h]+_bhmb[h]+_rhmb[h];

                }//for de cada hora h                

                // Summing the 23 hourly values in Wh/m² gives the daily total. Midnight is not
                // among the hours.
                _radiacionGmdB[j]         = 0;
                //acumulo la suma de todas las horas de un mes
                for(int z=0; z<23; z++)
                    _radiacionGmdB[j]     += _ghmb[z];
            }//for j de cada mes

            //se almacena la radiación de cada mes en la columna de la inclinación
            for(int l=0; l<_numMeses; l++)            
            {
                //ya tenía multiplicado por mil, ahora divido para pasar el resultado a KWh/m2
                _radiacionMensual[l][i]   = _radiacionGmdB[l] /(float)1000.0; 
            }                        
        }
        //for de las inclinaciones
    }   //calcularRadiacionInclinada()  
}
